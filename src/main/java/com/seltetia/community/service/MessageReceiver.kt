/*
 * Receives Tencent push callbacks. It logs registration, unregistration, shown notifications and
 * text messages. On a notification click it turns the message's custom content into a
 * NotificationContent and dispatches it. Tag set and delete results are ignored.
 */
package com.seltetia.community.service

import android.content.Context
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tencent.android.tpush.XGPushBaseReceiver
import com.tencent.android.tpush.XGPushClickedResult
import com.tencent.android.tpush.XGPushRegisterResult
import com.tencent.android.tpush.XGPushShowedResult
import com.tencent.android.tpush.XGPushTextMessage

class MessageReceiver : XGPushBaseReceiver() {

    /**
     * Only the result is logged here; errorCode is not.
     */
    override fun onRegisterResult(context: Context?, errorCode: Int, result: XGPushRegisterResult?) {
        Logger.d("on register result: $result")
    }

    override fun onUnregisterResult(context: Context?, errorCode: Int) {
        Logger.d("on unregister result: $errorCode")
    }

    /**
     * Empty body: tag outcomes and their error codes are dropped.
     */
    override fun onSetTagResult(context: Context?, errorCode: Int, tag: String?) {}

    override fun onDeleteTagResult(context: Context?, errorCode: Int, tag: String?) {}

    override fun onNotifactionShowedResult(context: Context?, result: XGPushShowedResult?) {
        Logger.d("on notification result: $result")
    }

    override fun onTextMessage(context: Context?, message: XGPushTextMessage?) {
        Logger.d("on receive message: $message")
    }

    override fun onNotifactionClickedResult(context: Context?, result: XGPushClickedResult?) {
        Logger.d("on notification click: $result")

        // A null click result stops here, so nothing is parsed or dispatched.
        result ?: return

        // customContent must be JSON shaped like NotificationContent; empty, absent or other content
        // dispatches nothing. A new Gson is built for each click.
        val content = runCatching { Gson().fromJson(result.customContent, NotificationContent::class.java) }.getOrNull()
        // runCatching turns a Gson parse failure into null, so a bad payload skips dispatch
        // instead of throwing out of the receiver.
        content?.dispatch()
    }

}
