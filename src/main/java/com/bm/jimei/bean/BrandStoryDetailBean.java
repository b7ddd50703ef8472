/*
 * Holds the brand introduction reply as status, msg and a data list; each data entry exposes a
 * brand name, a manage type and four args_ fields through getters.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 品牌故事简介返回的bean类
 */
public class BrandStoryDetailBean {

	/**
	 * {"status":"","msg":"","data":[{"brandName":"","manageType":"","args_1":"","args_2":"","args_4":"","args_5":""}]}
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
	 * Only args_1, args_2, args_4 and args_5 have fields here, so no other args_ value of an entry
	 * is held.
	 */
	public class Data {
		/**
		 * {"brandName":"","manageType":"","args_1":"","args_2":"","args_4":"","args_5":""}
		 */

		private String brandName;

		private String manageType;

		private String args_1;

		private String args_2;

		private String args_4;

		private String args_5;

		public String getBrandName() {
			return brandName;
		}

		public String getManageType() {
			return manageType;
		}

		public String getArgs_1() {
			return args_1;
		}

		public String getArgs_2() {
			return args_2;
		}

		public String getArgs_4() {
			return args_4;
		}

		public String getArgs_5() {
			return args_5;
		}
	}
}
