/*
 * Holds the home page image reply as status, msg and a data list whose entries carry objectId,
 * proName and imageUrl strings; only data has a getter.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 首页图片返回的bean类
 */
public class ImagesBean {

	/**
	 * {"status":"","msg":"","data":[{"objectId":"","proName":"","imageUrl":""}]}
	 */
	private String status;

	private String msg;

	private ArrayList<Data> data;

	@Override
	public String toString() {
		// Data entries print with Object's default toString, not their field values.
		return "ImagesBean [status=" + status + ", msg=" + msg + ", data=" + data + "]";
	}

	public ArrayList<Data> getData() {
		return data;
	}

	public class Data {
		/**
		 * {"objectId":"","proName":"","imageUrl":""}
		 */
		private String objectId;

		private String proName;

		private String imageUrl;

		public String getObjectId() {
			return objectId;
		}

		public String getProName() {
			return proName;
		}

		public String getImageUrl() {
			return imageUrl;
		}
	}
}
