// Stand-in for ShareSDK, which is not served here: hands out platforms that have no client app.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
