/*
 * Holds the category title list; status and msg are stored without getters, and each data entry
 * carries content, an image address and a selection flag.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 商品分类标题返回的bean类
 */
public class CategoryTitleBean {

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

		/**
		 * Not in the reply sample; it starts false and changes only through setIsselected.
		 */
		private boolean isselected;// 是否被选中

		public String getContent() {
			return content;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public boolean isIsselected() {
			return isselected;
		}

		public void setIsselected(boolean isselected) {
			this.isselected = isselected;
		}
	}
}
