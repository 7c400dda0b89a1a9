// Stand-in for ShareSDK, which is not served here: the (empty) stored sign-in data of a platform.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId = "";
    private String token = "";

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
