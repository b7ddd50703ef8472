package com.bm.jimei.bean;

/**
 * packageName: com.bm.jimei.bean 逛逛班车查询返回的bean类
 */
public class SaunterRegularBus {
}
