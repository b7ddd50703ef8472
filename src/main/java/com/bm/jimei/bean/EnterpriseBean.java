/*
 * Holds an enterprise showcase reply whose data entries each carry one content string;
 * IndexEnterpriseShowHistoryAdapter and its subclasses show that string in each row.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 企业展示返回的bean类
 */
public class EnterpriseBean {

	/**
	 * {"status":"","msg":"","data":[{"content":""}]}
	 */
	private String status;

	private String msg;

	private ArrayList<Data> data;

	@Override
	public String toString() {
		return "EnterpriseBean [status=" + status + ", msg=" + msg + ", data=" + data + "]";
	}

	public ArrayList<Data> getData() {
		return data;
	}

	public class Data {
		/**
		 * {"content":""}
		 */
		private String content;

		public String getContent() {
			return content;
		}
	}
}
