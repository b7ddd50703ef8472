/*
 * Holds the activity detail reply as a data list and an imagesUrl list. Each activity carries a
 * name, start and end times, an address and explai, and each image entry carries an id and one
 * image address. status and msg are stored but have no getters.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 活动详情返回的bean类
 */
public class IndexActionListBean {

	/**
	 * {"status":"","msg":"","data":[{"name":"","startTime":"","endTime":"","address":"","explai":""}],"imagesUrl":[{"id":"","image1":""}]}
	 */
	private String status;

	private String msg;

	private ArrayList<Data> data;

	private ArrayList<ImagesUrl> imagesUrl;

	public ArrayList<Data> getData() {
		return data;
	}

	public ArrayList<ImagesUrl> getImagesUrl() {
		return imagesUrl;
	}

	public class Data {
		/**
		 * {"name":"","startTime":"","endTime":"","address":"","explai":""}
		 */

		private String name;

		private String startTime;

		private String endTime;

		private String address;

		private String explai;

		public String getName() {
			return name;
		}

		public String getStartTime() {
			return startTime;
		}

		public String getEndTime() {
			return endTime;
		}

		public String getAddress() {
			return address;
		}

		public String getExplai() {
			return explai;
		}
	}

	/**
	 * Each image entry pairs its own id with image1, both kept as strings.
	 */
	public class ImagesUrl {
		/**
		 * {"id":"","image1":""}
		 */

		private String id;

		private String image1;

		public String getId() {
			return id;
		}

		public String getImage1() {
			return image1;
		}
	}
}
