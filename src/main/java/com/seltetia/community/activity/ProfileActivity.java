/*
 * Shows a read-only profile for the user whose id arrives as the intent extra "id", which the
 * generated autowired injector writes into the public id field. onCreate looks that user up in the
 * local object store, builds one list row per profile field and adds all rows as a single section
 * to the group list. Every row gets the same click listener, which does nothing, and every row
 * copes with a missing user.
 */
package com.seltetia.community.activity;

import android.os.Bundle;
import android.view.View;

import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.seltetia.community.R;
import com.seltetia.community.database.DB;
import com.seltetia.community.databinding.ActivityProfileBinding;
import com.seltetia.community.model.User;
import com.seltetia.community.utils.QMUIGroupListView_ExKt;

public final class ProfileActivity extends RoutedActivity {
    /**
     * Public so the generated injector class can assign it directly.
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
        // Inflated on the first call and cached, so later calls return the same binding.
        if (this.binding == null) this.binding = ActivityProfileBinding.inflate(getLayoutInflater());
        return this.binding;
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Passed to every row so each row accepts clicks without doing anything.
        View.OnClickListener silentListener = new View.OnClickListener() {
            public final void onClick(View view) {
            }
        };
        super.onCreate(savedInstanceState);
        // Null when no id came (the store refuses id 0) or no user matches it; every row tolerates
        // that.
        this.user = this.id == 0 ? null : DB.INSTANCE.getBoxStore().boxFor(User.class).get(this.id);
        QMUICommonListItemView nicknameItem = ((QMUIGroupListView) findViewById(R.id.group_list)).createItemView("昵称");
        nicknameItem.setDetailText(this.user != null ? this.user.getName() : null);
        QMUICommonListItemView emailItem = ((QMUIGroupListView) findViewById(R.id.group_list)).createItemView("邮箱");
        emailItem.setDetailText(this.user != null ? this.user.getEmail() : null);
        QMUICommonListItemView coinItem = ((QMUIGroupListView) findViewById(R.id.group_list)).createItemView("若古币");
        // String.valueOf receives an Integer here, so a missing user shows the text "null" rather
        // than an empty detail, while a user with 250 coins shows "250".
        coinItem.setDetailText(String.valueOf(this.user != null ? Integer.valueOf(this.user.getMoney()) : null));
        QMUICommonListItemView lifeItem = ((QMUIGroupListView) findViewById(R.id.group_list)).createItemView("生命值");
        lifeItem.setDetailText(String.valueOf(this.user != null ? Integer.valueOf(this.user.getLife()) : null));
        QMUICommonListItemView scoreItem = ((QMUIGroupListView) findViewById(R.id.group_list)).createItemView("真气值");
        scoreItem.setDetailText(String.valueOf(this.user != null ? Integer.valueOf(this.user.getScore()) : null));
        QMUICommonListItemView cityItem = ((QMUIGroupListView) findViewById(R.id.group_list)).createItemView("城市");
        cityItem.setDetailText(this.user != null ? this.user.getCity() : null);
        // The two long texts use the Kotlin helper, which takes the text as an argument instead of
        // through setDetailText.
        QMUICommonListItemView textWithHeight = QMUIGroupListView_ExKt.createAutoHeightItemView((QMUIGroupListView) findViewById(R.id.group_list), "个性签名", this.user != null ? this.user.getSignature() : null);
        QMUICommonListItemView longTextItem = QMUIGroupListView_ExKt.createAutoHeightItemView((QMUIGroupListView) findViewById(R.id.group_list), "个人简介", this.user != null ? this.user.getIntroduction() : null);
        // Rows appear in the order they are added; all eight go into one new section attached to
        // R.id.group_list.
        QMUIGroupListView.newSection(this).addItemView(nicknameItem, silentListener).addItemView(emailItem, silentListener).addItemView(coinItem, silentListener).addItemView(lifeItem, silentListener).addItemView(scoreItem, silentListener).addItemView(cityItem, silentListener).addItemView(textWithHeight, silentListener).addItemView(longTextItem, silentListener).addTo((QMUIGroupListView) findViewById(R.id.group_list));
    }
}
