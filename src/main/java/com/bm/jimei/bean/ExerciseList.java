/*
 * Holds the product detail reply as a data list of product entries and an imagesUrl list of
 * entries with nine image fields. The outer class and both inner classes implement Serializable,
 * so a parsed reply can be passed whole through Java serialization.
 */
package com.bm.jimei.bean;

import java.io.Serializable;
import java.util.List;

/**
 * packageName: com.bm.jimei.bean 商品详情返回的bean类
 */
public class ExerciseList implements Serializable {

	/**
	 * {"status":"","msg":"","data":[{"id":"","proName":"","price":"","promotion":"",
	 * "serve":"","introduction":"","shop_id":"","shopname":"","args_3":[{"":""}],
	 * "args_4":"","args_5":"","args_6":"","args_8":""}],
	 * "imagesUrl":[{"image1":"",...,"image9":""}]}
	 */
	private List<ExerciseData> data;

	private List<ImagesUrl> imagesUrl;

	public List<ExerciseData> getData() {
		return data;
	}

	/**
	 * Returns the same list object as getData.
	 */
	public List<ExerciseData> getExerciseDatas() {
		return data;
	}

	public List<ImagesUrl> getImagesUrl() {
		return imagesUrl;
	}

	/**
	 * As a non-static inner class, each entry keeps a reference to its ExerciseList. Serializing
	 * one entry therefore also serializes the enclosing reply with all its other entries and
	 * images.
	 */
	public class ExerciseData implements Serializable {
		/**
		 * {"id":"","proName":"","price":"","promotion":"","serve":"","introduction":"",
		 * "shop_id":"","shopname":"","args_3":[{"":""}],"args_4":"","args_5":"",
		 * "args_6":"","args_8":""}
		 */
		private String id;

		private String proName;

		private String price;

		private String promotion;

		private String serve;

		private String introduction;

		private String shop_id;

		private String shopname;

		/**
		 * The element type is left as Object, so callers must cast each element of args_3 to the
		 * type the parser produced.
		 */
		private List<Object> args_3;

		private String args_4;

		private String args_5;

		private String args_6;

		private String args_8;

		public String getId() {
			return id;
		}

		public String getProName() {
			return proName;
		}

		public String getPrice() {
			return price;
		}

		public String getPromotion() {
			return promotion;
		}

		public String getServe() {
			return serve;
		}

		public String getIntroduction() {
			return introduction;
		}

		public String getShop_id() {
			return shop_id;
		}

		public String getShopname() {
			return shopname;
		}

		public List<Object> getArgs_3() {
			return args_3;
		}

		public String getArgs_4() {
			return args_4;
		}

		public String getArgs_5() {
			return args_5;
		}

		public String getArgs_6() {
			return args_6;
		}

		public String getArgs_8() {
			return args_8;
		}
	}

	/**
	 * Each of the nine image fields is read by its own getter; fields never set keep Java's
	 * default null.
	 */
	public class ImagesUrl implements Serializable {
		/**
		 * {"image1":"","image2":"",...,"image9":""}
		 */
		private String image1;

		private String image2;

		private String image3;

		private String image4;

		private String image5;

		private String image6;

		private String image7;

		private String image8;

		private String image9;

		public String getImage1() {
			return image1;
		}

		public String getImage2() {
			return image2;
		}

		public String getImage3() {
			return image3;
		}

		public String getImage4() {
			return image4;
		}

		public String getImage5() {
			return image5;
		}

		public String getImage6() {
			return image6;
		}

		public String getImage7() {
			return image7;
		}

		public String getImage8() {
			return image8;
		}

		public String getImage9() {
			return image9;
		}
	}
}
