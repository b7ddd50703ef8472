/*
 * Holds the second-level category reply; only data has a getter, and each entry carries a content
 * string and an image address.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 商品二级分类返回的bean类
 */
public class ClassifyBean {

	/**
	 * {"status":"","msg":"","data":[{"content":"","imageUrl":""}]}
	 */
	private String status;

	private String msg;

	private ArrayList<Data> data;

	public ArrayList<Data> getData() {
		return data;
	}

	public class Data {
		/**
		 * {"content":"","imageUrl":""}
		 */

		private String content;

		private String imageUrl;

		public String getContent() {
			return content;
		}

		public String getImageUrl() {
			return imageUrl;
		}
	}
}
