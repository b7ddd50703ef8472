/*
 * Keeps only the data list of the activity description reply, and each entry exposes one content
 * string through a getter.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 活动说明返回的bean类
 */
public class CateGoryList {

	/**
	 * {"status":"","msg":"","data":[{"content":""}]}
	 */
	private ArrayList<Data> data;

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
