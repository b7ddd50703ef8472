/* Stand-in for the Baidu map SDK: a change of map state, held as the state it leads to. */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
