/*
 * Holds advertising image URLs as a list of entries with one imageUrl each; the reply's status and
 * message are not kept.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 装修世界广告图片返回的bean类
 */
public class ViewPagerImagesBean {

	/**
	 * {"status":"","msg":"","data":[{"imageUrl":""}]}
	 */
	private ArrayList<Data> data;

	public ArrayList<Data> getData() {
		return data;
	}

	public class Data {
		/**
		 * {"imageUrl":""}
		 */
		private String imageUrl;

		public String getImageUrl() {
			return imageUrl;
		}
	}
}
