// Stand-in for WebViewJavascriptBridge, which is not served here: a WebView whose registered handlers the page calls via window.WVJBInterface.
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The page calls {@code WVJBInterface.call(handlerName, JSON.stringify(data), callbackId)}; the handler
 * runs on the main thread and its answer is passed to {@code window.WVJBCallbacks[callbackId](result)}.
 */
public class WVJBWebView extends WebView {
    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WVJBWebView(Context context) {
        super(context);
        addJavascriptInterface(new PageBridge(), "WVJBInterface");
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Runs a registered handler as a page call would; false when none has that name. */
    public boolean invokeHandler(String handlerName, JSONObject data, WVJBResponseCallback callback) {
        WVJBHandler handler = handlers.get(handlerName);
        if (handler == null) {
            return false;
        }
        handler.handler(data != null ? data : new JSONObject(), callback);
        return true;
    }

    /** Calls a handler the page registered as {@code window.WVJBHandlers[name](data)}. */
    public void callHandler(String handlerName) {
        callHandler(handlerName, null);
    }

    public void callHandler(String handlerName, Object data) {
        String name = JSONObject.quote(handlerName);
        String json = data instanceof String ? JSONObject.quote((String) data) : String.valueOf(data);
        String script = "window.WVJBHandlers && WVJBHandlers[" + name + "] && WVJBHandlers[" + name + "](" + json + ")";
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    private void answer(String callbackId, Object result) {
        String json = result instanceof String ? JSONObject.quote((String) result) : String.valueOf(result);
        String id = JSONObject.quote(callbackId);
        String script = "window.WVJBCallbacks && WVJBCallbacks[" + id + "] && WVJBCallbacks[" + id + "](" + json + ")";
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    private class PageBridge {
        @JavascriptInterface
        public void call(String handlerName, String data, String callbackId) {
            JSONObject json;
            try {
                json = data == null || data.isEmpty() ? new JSONObject() : new JSONObject(data);
            } catch (JSONException e) {
                json = new JSONObject();
            }
            JSONObject parsed = json;
            mainHandler.post(() -> invokeHandler(handlerName, parsed, result -> {
                if (callbackId != null) {
                    answer(callbackId, result);
                }
            }));
        }
    }

    public interface WVJBHandler {
        void handler(JSONObject data, WVJBResponseCallback callback);
    }

    public interface WVJBResponseCallback {
        void onResult(Object data);
    }
}
