/*
 * Holds a store's floors, each entry pairing an lch value with an image URL and a description.
 * Only the list is exposed, so status and msg cannot be reached from outside.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 店铺楼层(室内图)返回的bean类
 */
public class StoreFloorBean {

	/**
	 * {"status":"","msg":"","data":[{"lch":"","imageUrl":"","description":""}]}
	 */
	private String status;

	private String msg;

	private ArrayList<Data> data;

	public ArrayList<Data> getData() {
		return data;
	}

	public class Data {
		/**
		 * {"lch":"","imageUrl":"","description":""}
		 */

		private String lch;

		private String imageUrl;

		private String description;

		public String getLch() {
			return lch;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getDescription() {
			return description;
		}
	}
}
