package com.seltetia.community.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.seltetia.community.R;
import com.seltetia.community.database.DB;
import com.seltetia.community.databinding.ActivityProfileBinding;
import com.seltetia.community.model.User;
import com.seltetia.community.utils.QMUIGroupListView_ExKt;

/**
 * Shows one user's profile fields as rows of a single grouped list.
 */
public final class ProfileActivity extends RoutedActivity {
    /**
     * Filled from the launching intent's "id" extra, or 0 when it is absent.
     */
    public long id;
    private User user;
    private int layoutActivity = R.layout.activity_profile;
    private ActivityProfileBinding binding;

    public int getLayoutActivity() {
        return this.layoutActivity;
    }

    public void setLayoutActivity(int layoutActivity) {
        this.layoutActivity = layoutActivity;
    }

    public ActivityProfileBinding getBinding() {
        if (this.binding == null) this.binding = ActivityProfileBinding.inflate(getLayoutInflater());
        return this.binding;
    }

    protected void onCreate(Bundle savedInstanceState) {
        // One no-op listener is shared by every row, so tapping a row does nothing.
        View.OnClickListener silentListener = (View.OnClickListener) new View.OnClickListener() {
            public final void onClick(View it) {
            }
        };
        super.onCreate(savedInstanceState);
        // Null when no id came (the store refuses id 0) or no user matches it; every row tolerates
        // that.
        this.user = this.id == 0 ? null : DB.INSTANCE.getBoxStore().boxFor(User.class).get(this.id);
        // Rows built here appear only once the section at the end adds them.
        QMUICommonListItemView nicknameItem = ((QMUIGroupListView) findViewById(R.id.group_list)).createItemView((CharSequence) "昵称");
        User $receiver = this.user;
        nicknameItem.setDetailText($receiver != null ? $receiver.getName() : null);
        QMUICommonListItemView emailItem = ((QMUIGroupListView) findViewById(R.id.group_list)).createItemView((CharSequence) "邮箱");
        $receiver = this.user;
        emailItem.setDetailText($receiver != null ? $receiver.getEmail() : null);
        QMUICommonListItemView coinItem = ((QMUIGroupListView) findViewById(R.id.group_list)).createItemView((CharSequence) "若古币");
        User $receiver2 = this.user;
        // With no user, String.valueOf on a null Integer shows the literal text "null".
        coinItem.setDetailText(String.valueOf($receiver2 != null ? Integer.valueOf($receiver2.getMoney()) : null));
        QMUICommonListItemView lifeItem = ((QMUIGroupListView) findViewById(R.id.group_list)).createItemView((CharSequence) "生命值");
        $receiver2 = this.user;
        lifeItem.setDetailText(String.valueOf($receiver2 != null ? Integer.valueOf($receiver2.getLife()) : null));
        QMUICommonListItemView scoreItem = ((QMUIGroupListView) findViewById(R.id.group_list)).createItemView((CharSequence) "真气值");
        $receiver2 = this.user;
        scoreItem.setDetailText(String.valueOf($receiver2 != null ? Integer.valueOf($receiver2.getScore()) : null));
        QMUICommonListItemView cityItem = ((QMUIGroupListView) findViewById(R.id.group_list)).createItemView((CharSequence) "城市");
        $receiver2 = this.user;
        cityItem.setDetailText($receiver2 != null ? $receiver2.getCity() : null);
        QMUIGroupListView qMUIGroupListView = (QMUIGroupListView) findViewById(R.id.group_list);
        Intrinsics.checkExpressionValueIsNotNull(qMUIGroupListView, "group_list");
        CharSequence charSequence = "个性签名";
        User user = this.user;
        // Signature and introduction use wrapping rows because they can run over several lines.
        QMUICommonListItemView textWithHeight = QMUIGroupListView_ExKt.createAutoHeightItemView(qMUIGroupListView, charSequence, user != null ? user.getSignature() : null);
        qMUIGroupListView = (QMUIGroupListView) findViewById(R.id.group_list);
        Intrinsics.checkExpressionValueIsNotNull(qMUIGroupListView, "group_list");
        charSequence = "个人简介";
        user = this.user;
        // All eight rows join one section in the order chained below, and that order is the
        // display order.
        QMUICommonListItemView longTextItem = QMUIGroupListView_ExKt.createAutoHeightItemView(qMUIGroupListView, charSequence, user != null ? user.getIntroduction() : null);
        ((QMUIGroupListView.newSection((Context) this).addItemView(nicknameItem, silentListener).addItemView(emailItem, silentListener).addItemView(coinItem, silentListener).addItemView(lifeItem, silentListener)).addItemView(scoreItem, silentListener).addItemView(cityItem, silentListener).addItemView(textWithHeight, silentListener).addItemView(longTextItem, silentListener)).addTo((QMUIGroupListView) findViewById(R.id.group_list));
    }
}
