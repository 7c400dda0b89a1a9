package com.seltetia.community.utils

import android.widget.LinearLayout
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView

// Item whose height wraps its detail text instead of using the fixed row height; a null detail
// shows none.
fun QMUIGroupListView.createAutoHeightItemView(title: CharSequence, detail: String?): QMUICommonListItemView {
    val item = createItemView(null, title, detail, QMUICommonListItemView.VERTICAL, QMUICommonListItemView.ACCESSORY_TYPE_NONE)
    // Full width, with the height following the text.
    item.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    // 24 px above and below; the start and end padding stay as created.
    item.setPadding(item.paddingStart, 24, item.paddingEnd, 24)
    return item
}
