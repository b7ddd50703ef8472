/* Stand-in for the Baidu map SDK: a change of map state; nothing is drawn, so it holds nothing. */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
