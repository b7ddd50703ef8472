/* Stand-in for the Baidu map SDK: thrown when no map app can navigate (always, here). */
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {
    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
