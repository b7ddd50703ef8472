/*
 * Holds shop details: a list of shops with id, name, introduction and coordinate strings, and a
 * separate list of image entries. The reply's status and message have no field here, so only the
 * two lists are kept. Nothing in the class assigns them, so absent keys leave them null.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 商家详细信息返回的bean类
 */
public class ShopInfomation {

	/**
	 * {"status":"","msg":"","data":[{"id":"","name":"","introduce":"","longitude":"",
	 * "latitude":""}],"imagesUrl":[{"image1":""}]}
	 */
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
		 * {"id":"","name":"","introduce":"","longitude":"","latitude":""}
		 */
		private String id;

		private String name;

		private String introduce;

		private String longitude;

		private String latitude;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getIntroduce() {
			return introduce;
		}

		public String getLongitude() {
			return longitude;
		}

		public String getLatitude() {
			return latitude;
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
