// Stand-in for the Baidu map SDK (not served here): something BaiduMap.addOverlay put on the map.
package com.baidu.mapapi.map;

import java.util.List;

public abstract class Overlay {

    List<Overlay> map;

    /** Takes the overlay off the map it was added to. */
    public void remove() {
        if (map != null) {
            map.remove(this);
            map = null;
        }
    }
}
