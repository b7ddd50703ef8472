/*
 * Holds a brand product list reply: status and msg as strings, a data list of products with id,
 * name, price and introduction, and an imagesUrl list whose entries each hold one image1 string.
 * Every field has a getter only.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 品牌商品列表返回的bean类
 */
public class BrandProdListBean {

	/**
	 * {"status":"","msg":"","data":[{"id":"","proName":"","price":"","introduction":""}],"imagesUrl":[{"image1":""}]}
	 */
	private String status;

	private String msg;

	private ArrayList<Data> data;

	private ArrayList<ImagesUrl> imagesUrl;

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<Data> getData() {
		return data;
	}

	public ArrayList<ImagesUrl> getImagesUrl() {
		return imagesUrl;
	}

	/**
	 * Declared as an inner class, so every Data instance holds a reference to its enclosing bean.
	 */
	public class Data {
		/**
		 * {"id":"","proName":"","price":"","introduction":""}
		 */

		private String id;

		private String proName;

		private String price;

		private String introduction;

		public String getId() {
			return id;
		}

		public String getProName() {
			return proName;
		}

		public String getPrice() {
			return price;
		}

		public String getIntroduction() {
			return introduction;
		}
	}

	public class ImagesUrl {
		/**
		 * {"image1":""}
		 */

		private String image1;

		public String getImage1() {
			return image1;
		}
	}
}
