/*
 * Holds merchant names; the data list is exposed as getExerciseDatas, and each entry yields only
 * its name.
 */
package com.bm.jimei.bean;

import java.util.List;

/**
 * packageName: com.bm.jimei.bean 商家名称返回的bean类
 */
public class ShopInfo {

	/**
	 * {"status":"","msg":"","data":[{"name":""}]}
	 */
	private List<ExerciseData> data;

	public List<ExerciseData> getExerciseDatas() {
		return data;
	}

	public class ExerciseData {
		/**
		 * {"name":""}
		 */
		private String name;

		public String getName() {
			return name;
		}
	}
}
