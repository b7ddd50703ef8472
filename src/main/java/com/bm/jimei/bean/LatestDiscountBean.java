/*
 * Holds the latest-discount reply: status and message, then three lists. They are discount entries
 * with id, name and image, products with id, name and image URL, and zbtp entries carrying only an
 * image URL. Only the three lists have getters, and status and msg are never read here. Nothing in
 * the class assigns a field, so a missing key leaves its list null.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 最新优惠返回的bean类
 */
public class LatestDiscountBean {

	/**
	 * {"status":"","msg":"","data":[{"id":"","name":"","image1":""}],"products":[{"id":"","proName":"","imageUrl":""}],"zbtp":[{"imageUrl":""}]}
	 */
	private String status;

	private String msg;

	private ArrayList<Data> data;

	private ArrayList<Products> products;

	private ArrayList<Zbtp> zbtp;

	public ArrayList<Data> getData() {
		return data;
	}

	public ArrayList<Products> getProducts() {
		return products;
	}

	public ArrayList<Zbtp> getZbtp() {
		return zbtp;
	}

	public class Data {
		/**
		 * {"id":"","name":"","image1":""}
		 */

		private String id;

		private String name;

		private String image1;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getImage1() {
			return image1;
		}
	}

	public class Products {
		/**
		 * {"id":"","proName":"","imageUrl":""}
		 */

		private String id;

		private String proName;

		private String imageUrl;

		public String getId() {
			return id;
		}

		public String getProName() {
			return proName;
		}

		public String getImageUrl() {
			return imageUrl;
		}
	}

	public class Zbtp {
		/**
		 * {"imageUrl":""}
		 */

		private String imageUrl;

		public String getImageUrl() {
			return imageUrl;
		}
	}
}
