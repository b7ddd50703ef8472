/* Stand-in for ShareSDK: a platform's stored account; the user id is set by authorize(). */
package cn.sharesdk.framework;

public class PlatformDb {
    String userId = "";

    public String getUserId() {
        return userId;
    }
}
