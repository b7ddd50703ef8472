/*
 * Holds a store's advertising images, each entry carrying one images string; the reply's status
 * and message are not kept.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 店铺广告图片返回的bean类
 */
public class StoreViewPagerBean {

	/**
	 * {"status":"","msg":"","data":[{"images":""}]}
	 */
	private ArrayList<Data> data;

	public ArrayList<Data> getData() {
		return data;
	}

	public class Data {
		/**
		 * {"images":""}
		 */
		private String images;

		public String getImages() {
			return images;
		}
	}
}
