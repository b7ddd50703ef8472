/*
 * Holds the login reply. Unlike the other beans, status is an int, matching the numeric status in
 * the sample reply. Data is a list of entries, each with an id, user name and password.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 登陆返回的bean类
 */
public class UserInfo {

	/**
	 * {"status":0,"msg":"","data":[{"id":"","userName":"","userPwd":""}]}
	 */
	private int status;

	private String msg;

	private ArrayList<Data> data;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<Data> getData() {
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
