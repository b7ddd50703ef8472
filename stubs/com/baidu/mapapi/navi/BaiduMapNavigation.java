/* Stand-in for the Baidu map SDK: navigation hand-off; no map app is installed here, so opening navigation always fails. */
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {
    public static void openBaiduMapNavi(NaviPara para, Context context) throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("no map app installed");
    }

    /** There is no map app to fetch here: does nothing. */
    public static void getLatestBaiduMapApp(Context context) {
    }
}
