/* Stand-in for ShareSDK: a sign-in platform; no real sign-in here, authorize() succeeds at once with the stand-in id "<name in lower case>-user" (e.g. "qzone-user"). */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    private static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in at once and reports onComplete to the listener, on the calling thread. */
    public void authorize() {
        db.userId = name.toLowerCase() + "-user";
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<>();
            res.put("userId", db.userId);
            listener.onComplete(this, ACTION_AUTHORIZING, res);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
