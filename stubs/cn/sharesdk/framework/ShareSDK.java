/* Stand-in for ShareSDK: nothing to initialise; hands out the three sign-in platforms (QZone, SinaWeibo, Renren). */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    /** A new platform for that name, or null for a name not known here. */
    public static Platform getPlatform(Context context, String name) {
        if (QZone.NAME.equals(name)) {
            return new QZone();
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        } else if (Renren.NAME.equals(name)) {
            return new Renren();
        }
        return null;
    }

    public static Platform[] getPlatformList(Context context) {
        return new Platform[] {new QZone(), new SinaWeibo(), new Renren()};
    }
}
