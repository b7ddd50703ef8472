/*
 * Same shape as RegularBusBean, but its Data entries have no getters, so callers can get the list
 * but not any stop's names or coordinates.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 商铺班车查询返回的bean类
 */
public class ShopBusStationBean {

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
	}
}
