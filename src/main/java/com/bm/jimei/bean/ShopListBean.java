/*
 * Holds nearby stores. Each entry has id, name, introduction, and longitude and latitude as
 * strings that callers must parse. Only the list has a getter; status and msg are kept but never
 * read within the class.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 附近门店返回的bean类
 */
public class ShopListBean {

	/**
	 * {"status":"","msg":"","data":[{"id":"","name":"","introduce":"","longitude":"","latitude":""}]}
	 */
	private String status;

	private String msg;

	private ArrayList<Data> data;

	public ArrayList<Data> getData() {
		return data;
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
}
