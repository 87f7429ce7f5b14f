// Stand-in for the Baidu location SDK (not served here). The position comes from a setting:
// system properties userapp.lat / userapp.lng (default 30.544, 114.316, Wuhan) and, when the option
// asks for the address, userapp.province / userapp.city / userapp.district / userapp.street.
// After start() it reports to the registered listeners on the main thread: first soon after
// start(), then every scan span until stop() (a span under 1000 ms reports once).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final float RADIUS = 30f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started = false;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation currentLocation() {
        double lat = Double.parseDouble(System.getProperty("userapp.lat", "30.544"));
        double lng = Double.parseDouble(System.getProperty("userapp.lng", "114.316"));
        Address address;
        if (option.isNeedAddress) {
            address = new Address(System.getProperty("userapp.province", "湖北省"),
                    System.getProperty("userapp.city", "武汉市"),
                    System.getProperty("userapp.district", "洪山区"),
                    System.getProperty("userapp.street", "珞喻路"));
        } else {
            address = new Address(null, null, null, null);
        }
        return new BDLocation(lat, lng, RADIUS, address);
    }
}
