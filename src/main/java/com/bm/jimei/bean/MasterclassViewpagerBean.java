/*
 * Holds a list of advertising image URLs for a shop category, along with status and message.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 店铺分类广告图片返回的bean类
 */
public class MasterclassViewpagerBean {

	/**
	 * {"status":"","msg":"","data":[{"imageUrl":""}]}
	 */
	private String status;

	private String msg;

	private ArrayList<Data> data;

	/**
	 * Prints data through ArrayList.toString; Data has no toString, so each entry shows as its
	 * class name and hash.
	 */
	@Override
	public String toString() {
		return "MasterclassViewpagerBean [status=" + status + ", msg=" + msg + ", data=" + data + "]";
	}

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
