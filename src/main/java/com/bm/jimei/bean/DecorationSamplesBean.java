/*
 * Holds the decoration sample reply: status, msg and a data list of samples with id, name, price,
 * image address and introduction.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 装修样板返回的bean类
 */
public class DecorationSamplesBean {

	/**
	 * {"status":"","msg":"","data":[{"id":"","proName":"","price":"","imageUrl":"",
	 * "introduction":""}]}
	 */
	private String status;

	private String msg;

	private ArrayList<Data> data;

	@Override
	public String toString() {
		// Only data has a getter, so status and msg are visible only through this string. Data
		// does not override toString, so each list element prints as its class name and hash code.
		return "DecorationSamplesBean [status=" + status + ", msg=" + msg + ", data=" + data + "]";
	}

	public ArrayList<Data> getData() {
		return data;
	}

	public class Data {
		/**
		 * {"id":"","proName":"","price":"","imageUrl":"","introduction":""}
		 */
		private String id;

		private String proName;

		private String price;

		private String imageUrl;

		private String introduction;

		public String getId() {
			return id;
		}

		public String getProName() {
			return proName;
		}

		public String getPrice() {
			return price;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getIntroduction() {
			return introduction;
		}
	}
}
