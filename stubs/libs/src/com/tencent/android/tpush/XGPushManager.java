// Stand-in for Tencent XG push, which is not served here: registration and account binding kept in the
// app's own preferences (file "tpush": the device token and the bound account); no push server is reached.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushManager {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tpush", Context.MODE_PRIVATE);
    }

    /** Registers this device: it keeps one token, made on the first registration; the callback gets it. */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        SharedPreferences p = prefs(context);
        String token = p.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            p.edit().putString("token", token).commit();
        }
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
    }

    /** Binds the account to this device, replacing a bound one. */
    public static void bindAccount(Context context, String account) {
        prefs(context).edit().putString("account", account).commit();
    }

    public static void delAccount(Context context, String account) {
        SharedPreferences p = prefs(context);
        if (account != null && account.equals(p.getString("account", null))) {
            p.edit().remove("account").commit();
        }
    }
}
