/*
 * Holds the user-info reply: status and one data object with the user name and the two fields
 * args_2 and args_3, all strings. The reply also has msg, but there is no field for it here.
 */
package com.bm.jimei.bean;

/**
 * packageName: com.bm.jimei.bean 用户信息返回的bean类
 */
public class UserBean {

	/**
	 * {"status":"","msg":"","data":{"userName":"","args_2":"","args_3":""}}
	 */
	private String status;

	private Data data;

	public String getStatus() {
		return status;
	}

	public Data getData() {
		return data;
	}

	public class Data {
		/**
		 * {"userName":"","args_2":"","args_3":""}
		 */
		private String userName;

		private String args_2;

		private String args_3;

		public String getUserName() {
			return userName;
		}

		public String getArgs_2() {
			return args_2;
		}

		public String getArgs_3() {
			return args_3;
		}
	}
}
