/*
 * Holds the shop-list reply: status and message strings, a list of shops with id, name and
 * introduction, and a separate list of image entries. Nothing in the class assigns a field, so an
 * absent key leaves it null.
 */
package com.bm.jimei.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 商城导购店铺列表返回的bean类
 */
public class IndexShopListBean implements Serializable {

	/**
	 * {"status":"","msg":"","data":[{"id":"","name":"","introduce":""}],"imagesUrl":[{"image1":""}]}
	 */
	private String status;

	private String msg;

	private ArrayList<Data> data;

	private ArrayList<ImageUrl> imagesUrl;

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<Data> getData() {
		return data;
	}

	public ArrayList<ImageUrl> getImagesUrl() {
		return imagesUrl;
	}

	/**
	 * This is a non-static inner class, so each entry refers to its outer bean, and serializing an
	 * entry writes that bean too.
	 */
	public class Data implements Serializable {
		/**
		 * {"id":"","name":"","introduce":""}
		 */

		private String id;

		private String name;

		private String introduce;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getIntroduce() {
			return introduce;
		}
	}

	public class ImageUrl implements Serializable {
		/**
		 * {"image1":""}
		 */

		private String image1;

		public String getImage1() {
			return image1;
		}
	}
}
