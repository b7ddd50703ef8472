/*
 * Holds the brand list reply: status and msg strings and a data list whose entries carry id,
 * brandName, args_1 and args_2, all strings read through getters.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 品牌列表返回的bean类
 */
public class IndexBrandListBean {

	/**
	 * {"status":"","msg":"","data":[{"id":"","brandName":"","args_1":"","args_2":""}]}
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

	/**
	 * Inner class, so each entry keeps a reference to its enclosing IndexBrandListBean.
	 */
	public class Data {
		/**
		 * {"id":"","brandName":"","args_1":"","args_2":""}
		 */

		private String id;

		private String brandName;

		private String args_1;

		private String args_2;

		public String getId() {
			return id;
		}

		public String getBrandName() {
			return brandName;
		}

		public String getArgs_1() {
			return args_1;
		}

		public String getArgs_2() {
			return args_2;
		}
	}
}
