// Stand-in for the Baidu map SDK (not served here): what BaiduMap.addOverlay takes; each kind of
// options makes its own overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
