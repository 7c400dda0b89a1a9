// Stand-in for ShareSDK, which is not served here: the result listener of a platform action.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> data);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
