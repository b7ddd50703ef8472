/*
 * Models one server reply as a status, a message and a list of Data rows, with plain getters and
 * setters and no checks, so every field stays null until a setter or deserializer fills it. Data
 * keeps each key of the JSON sample as a String, coordinates included, so callers must parse
 * longitude and latitude themselves. Both classes implement Serializable so a whole reply can pass
 * through Java serialization.
 */
package com.bm.jimei.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 查询RegularBus返回的bean类
 */
public class BusQueryBean implements Serializable {

	/**
	 * {"status":"","msg":"","data":[{"id":"","args_3":"","shop_id":"","args_2"
	 * :"",
	 * "status":"","args_5":"","names":"","args_4":"","longitude":"","args_1"
	 * :"",
	 * "latitude":""}]}
	 */
	private String status;

	private String msg;

	private ArrayList<Data> data;

	@Override
	public String toString() {
		// Calls toString on the data list, which prints each Data row through its own toString; a
		// null list prints as null.
		return "BusQueryBean [status=" + status + ", msg=" + msg + ", data=" + data + "]";
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ArrayList<Data> getData() {
		return data;
	}

	public void setData(ArrayList<Data> data) {
		this.data = data;
	}
	/**
	 * Data is an inner, not static, class: creating one with new needs an enclosing BusQueryBean,
	 * and serializing a Data also serializes that enclosing object.
	 */
	public class Data implements Serializable {
		/**
		 * {"id":"","args_3":"","shop_id":"","args_2":"","status":"","args_5":""
		 * ,
		 * "names":"","args_4":"","longitude":"","args_1":"","latitude":""}
		 */

		private String id;

		private String args_3;

		/**
		 * Held as a String, like id, so compare it with equals rather than ==.
		 */
		private String shop_id;

		private String args_2;

		private String status;

		private String args_5;

		private String names;

		private String args_4;

		/**
		 * Stored as text exactly as received; an empty or missing value makes Double.parseDouble
		 * throw, so check it before converting.
		 */
		private String longitude;

		private String args_1;

		private String latitude;

		@Override
		public String toString() {
			return "Data [id=" + id + ", args_3=" + args_3 + ", shop_id=" + shop_id + ", args_2=" + args_2
					+ ", status=" + status + ", args_5=" + args_5 + ", names=" + names + ", args_4="
					+ args_4 + ", longitude=" + longitude + ", args_1=" + args_1 + ", latitude="
					+ latitude + "]";
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getArgs_3() {
			return args_3;
		}

		public void setArgs_3(String args_3) {
			this.args_3 = args_3;
		}

		public String getShop_id() {
			return shop_id;
		}

		public void setShop_id(String shop_id) {
			this.shop_id = shop_id;
		}

		public String getArgs_2() {
			return args_2;
		}

		public void setArgs_2(String args_2) {
			this.args_2 = args_2;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getArgs_5() {
			return args_5;
		}

		public void setArgs_5(String args_5) {
			this.args_5 = args_5;
		}

		public String getNames() {
			return names;
		}

		public void setNames(String names) {
			this.names = names;
		}

		public String getArgs_4() {
			return args_4;
		}

		public void setArgs_4(String args_4) {
			this.args_4 = args_4;
		}

		public String getLongitude() {
			return longitude;
		}

		public void setLongitude(String longitude) {
			this.longitude = longitude;
		}

		public String getArgs_1() {
			return args_1;
		}

		public void setArgs_1(String args_1) {
			this.args_1 = args_1;
		}

		public String getLatitude() {
			return latitude;
		}

		public void setLatitude(String latitude) {
			this.latitude = latitude;
		}
	}
}
