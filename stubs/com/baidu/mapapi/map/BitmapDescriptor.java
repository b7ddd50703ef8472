/* Stand-in for the Baidu map SDK: a marker icon, held as its drawable resource id. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

}
