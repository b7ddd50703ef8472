/* Stand-in for the Baidu map SDK: the options a map view starts with; nothing is drawn, so they are not kept. */
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    public BaiduMapOptions mapStatus(MapStatus mapStatus) {
        return this;
    }
}
