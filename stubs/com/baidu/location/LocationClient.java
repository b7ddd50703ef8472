/* Stand-in for the Baidu location SDK: no device location here; start() reports one fixed position in Xiamen (24.4798 N, 118.0894 E, 30 m radius) on the main thread. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final double FIXED_LATITUDE = 24.4798;
    public static final double FIXED_LONGITUDE = 118.0894;
    public static final float FIXED_RADIUS = 30f;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation(FIXED_LATITUDE, FIXED_LONGITUDE, FIXED_RADIUS);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        // Posts a single fix per start(), whereas the Baidu SDK repeats fixes at the option's scan
        // span when that is at least 1000 ms.
        mainHandler.post(report);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
    }
}
