/*
 * Holds the coupon list reply as a data list of coupon entries and an imagesUrl list; status and
 * msg from the reply have no fields here.
 */
package com.bm.jimei.bean;

import java.util.List;

/**
 * packageName: com.bm.jimei.bean 优惠券列表返回的bean类
 */
public class CouponsInfo {

	/**
	 * {"status":"","msg":"","data":[{"id":0,"denomination":"","explanation":"",
	 * "stauts":""}],"imagesUrl":[{"image1":""}]}
	 */
	private List<ExerciseData> data;

	private List<ImagesUrl> imagesUrl;

	/**
	 * The data list is read through this method; the class has no getData.
	 */
	public List<ExerciseData> getExerciseDatas() {
		return data;
	}

	public List<ImagesUrl> getImagesUrl() {
		return imagesUrl;
	}

	public class ExerciseData {
		/**
		 * {"id":0,"denomination":"","explanation":"","stauts":""}
		 */
		private int id;

		private String denomination;

		private String explanation;

		private String stauts;

		public int getId() {
			return id;
		}

		public String getDenomination() {
			return denomination;
		}

		public String getExplanation() {
			return explanation;
		}

		public String getStauts() {
			return stauts;
		}

		/**
		 * stauts is the only coupon field with a setter, so it is the one value callers can change
		 * after parsing.
		 */
		public void setStauts(String stauts) {
			this.stauts = stauts;
		}
	}

	public class ImagesUrl {
		/**
		 * {"image1":""}
		 */
		private String image1;

		public String getImage1() {
			return image1;
		}
	}
}
