/*
 * Holds the registration reply: status, message, and a single data object (not a list) with the
 * user's id, name and password, all as strings and reachable only through getters.
 */
package com.bm.jimei.bean;

/**
 * packageName: com.bm.jimei.bean 注册(三方登录)返回的bean类
 */
public class RegisterPasswordInfo {

	/**
	 * {"status":"","msg":"","data":{"id":"","userName":"","userPwd":""}}
	 */
	private String status;

	private String msg;

	private Data data;

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public Data getData() {
		return data;
	}

	public class Data {
		/**
		 * {"id":"","userName":"","userPwd":""}
		 */

		private String id;

		private String userName;

		private String userPwd;

		public String getId() {
			return id;
		}

		public String getUserName() {
			return userName;
		}

		public String getUserPwd() {
			return userPwd;
		}
	}
}
