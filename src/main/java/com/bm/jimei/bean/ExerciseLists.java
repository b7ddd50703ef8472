/*
 * Holds the product or activity list reply: status, msg, an imagesUrl list of single image
 * addresses and a data list. Each data entry holds a name, price, introduction, rqz, condition1
 * and start and end times. All values are strings.
 */
package com.bm.jimei.bean;

import java.io.Serializable;
import java.util.List;

/**
 * packageName: com.bm.jimei.bean 商品(活动)列表返回的bean类
 */
public class ExerciseLists implements Serializable {

	/**
	 * {"status":"","msg":"","data":[{"id":"","proName":"","price":"","introduction":"",
	 * "rqz":"","condition1":"","startTime":"","endTime":""}],"imagesUrl":[{"image1":""}]}
	 */
	private String status;

	private String msg;

	private List<ExerciseData> data;

	private List<ImagesUrl> imagesUrl;

	@Override
	public String toString() {
		// ExerciseData and ImagesUrl keep Object's toString, so the lists print as class names and
		// hash codes.
		return "ExerciseLists [status=" + status + ", msg=" + msg + ", data=" + data + ", imagesUrl="
				+ imagesUrl + "]";
	}

	public List<ExerciseData> getData() {
		return data;
	}

	/**
	 * Same list object as getData.
	 */
	public List<ExerciseData> getExerciseDatas() {
		return data;
	}

	public List<ImagesUrl> getImagesUrl() {
		return imagesUrl;
	}

	/**
	 * Serializing an entry also writes the enclosing ExerciseLists, because inner class instances
	 * hold a reference to it.
	 */
	public class ExerciseData implements Serializable {
		/**
		 * {"id":"","proName":"","price":"","introduction":"","rqz":"","condition1":"",
		 * "startTime":"","endTime":""}
		 */
		private String id;

		private String proName;

		private String price;

		private String introduction;

		private String rqz;

		private String condition1;

		private String startTime;

		private String endTime;

		public String getId() {
			return id;
		}

		public String getProName() {
			return proName;
		}

		public String getPrice() {
			return price;
		}

		public String getIntroduction() {
			return introduction;
		}

		public String getRqz() {
			return rqz;
		}

		public String getCondition1() {
			return condition1;
		}

		public String getStartTime() {
			return startTime;
		}

		public String getEndTime() {
			return endTime;
		}
	}

	public class ImagesUrl implements Serializable {
		/**
		 * {"image1":""}
		 */
		private String image1;

		public String getImage1() {
			return image1;
		}
	}
}
