/*
 * Holds the verification code reply: status and msg strings and a data list whose entries expose
 * yzm and sendTime, both kept as strings, through getters.
 */
package com.bm.jimei.bean;

import java.util.ArrayList;

/**
 * packageName: com.bm.jimei.bean 获取验证码返回的bean类
 */
public class CheckCodeBean {

	/**
	 * {"status":"","msg":"","data":[{"yzm":"","sendTime":""}]}
	 */
	private String status;

	private String msg;

	private ArrayList<Data> data;

	public String getStatus() {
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
		 * {"yzm":"","sendTime":""}
		 */
		private String yzm;

		private String sendTime;

		public String getYzm() {
			return yzm;
		}

		public String getSendTime() {
			return sendTime;
		}
	}
}
