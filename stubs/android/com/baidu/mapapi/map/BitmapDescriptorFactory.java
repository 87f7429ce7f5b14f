// Stand-in for the Baidu map SDK (not served here): makes marker icons from resources; needs no
// SDK set-up, so it works in a field initializer.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
