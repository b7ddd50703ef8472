/*
 * Holds the shop location reply of a brand story: status and msg strings plus a data list whose
 * entries carry only a name, all read through getters.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 品牌故事店铺位置返回的bean类
 */
public class BrandShopLocation {

	/**
	 * {"status":"","msg":"","data":[{"name":""}]}
	 */
	private String status;

	private String msg;

	private ArrayList<Data> data;

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<Data> getData() {
		return data;
	}

	public class Data {
		/**
		 * {"name":""}
		 */

		private String name;

		public String getName() {
			return name;
		}
	}
}
