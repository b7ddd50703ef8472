/* Stand-in for ShareSDK: the Renren sign-in platform. */
package cn.sharesdk.renren;

import cn.sharesdk.framework.Platform;

public class Renren extends Platform {
    public static final String NAME = "Renren";

    public Renren() {
        super(NAME);
    }
}
