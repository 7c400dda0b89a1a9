package com.seltetia.community.utils;

import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public final class QMUIGroupListView_ExKt {
    // Item whose height wraps its detail text instead of using the fixed row height; a null detail
    // shows none.
    public static final QMUICommonListItemView createAutoHeightItemView(QMUIGroupListView $receiver, CharSequence title, String detail) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(title, "title");
        QMUICommonListItemView item = $receiver.createItemView(null, title, detail, 0, 0);
        Intrinsics.checkExpressionValueIsNotNull(item, "item");
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height following the
        // text.
        item.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // 24 px above and below; the start and end padding stay as created.
        item.setPadding(item.getPaddingStart(), 24, item.getPaddingEnd(), 24);
        return item;
    }
}
