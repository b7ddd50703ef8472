/*
 * Holds one shop's bus stops. Each entry has names plus a longitude and latitude kept as strings
 * that must be parsed before use. Only the list is exposed; status and msg have no getter.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 单个商铺班车返回的bean类
 */
public class RegularBusBean {

	/**
	 * {"status":"","msg":"","data":[{"names":"","longitude":"","latitude":""}]}
	 */
	private String status;

	private String msg;

	private ArrayList<Data> data;

	public ArrayList<Data> getData() {
		return data;
	}

	public class Data {
		/**
		 * {"names":"","longitude":"","latitude":""}
		 */

		private String names;

		private String longitude;

		private String latitude;

		public String getNames() {
			return names;
		}

		public String getLongitude() {
			return longitude;
		}

		public String getLatitude() {
			return latitude;
		}
	}
}
