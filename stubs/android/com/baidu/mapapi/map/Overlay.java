// Stand-in for the Baidu map SDK (not served here): something BaiduMap.addOverlay put on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
