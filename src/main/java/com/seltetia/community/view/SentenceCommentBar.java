package com.seltetia.community.view;

import a.a.a.b_2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.d.b.e;
import b.d.b.g;

import com.like.LikeButton;
import com.like.d_2;
import com.seltetia.community.R;
import com.seltetia.community.activity.RoutedActivityKt;
import com.seltetia.community.model.Sentence;
import com.seltetia.community.service.api.APIStore;
import com.seltetia.community.service.api.APIStoreKt;

import io.a.a.b.a_2;
import io.a.d.f;

/**
 * Bar under a sentence with like, share and comment items; clicks go to listener.
 */
public final class SentenceCommentBar extends LinearLayout implements View.OnClickListener {
    private ClickListener listener;
    private Sentence sentence;

    public interface ClickListener {
        void onActionBarItemClick(View view);
    }

    public void onClick(View it) {
        // Clicks are dropped while no listener is set.
        if (it != null && this.listener != null) {
            ClickListener $receiver = this.listener;
            if ($receiver != null) {
                $receiver.onActionBarItemClick(it);
            }
        }
    }

    private final void likeSentence() {
        if (this.sentence != null) {
            // When requireAuth() is true, no request is sent and the button returns to the stored
            // like state.
            if (RoutedActivityKt.requireAuth()) {
                updateSentence();
                return;
            }
            Sentence $receiver = this.sentence;
            if ($receiver == null) {
                g.a();
            }
            // An already liked sentence gets a notice and no second request.
            if ($receiver.getHasLiked()) {
                b_2.a(getContext(), "您已经喜欢过了哟").show();
                return;
            }
            APIStore.WenxueAPI share = APIStoreKt.share(APIStore.WenxueAPI.Companion);
            $receiver = this.sentence;
            if ($receiver == null) {
                g.a();
            }
            // Success marks the sentence liked; failure shows a notice and resets the button from
            // hasLiked.
            share.likeSentence($receiver.getId()).subscribeOn(io.a.i.a_2.b()).observeOn(a_2.a()).subscribe(new SentenceCommentBar$likeSentence$1(this), new f<Throwable>() {
                public final void accept(Throwable e) {
                    b_2.c(SentenceCommentBar.this.getContext(), "喜欢失败，好像哪里不对").show();
                    SentenceCommentBar.this.updateSentence();
                }
            });
        }
    }

    /**
     * Syncs the button and label with hasLiked; once liked, the button is disabled so it cannot be
     * toggled back.
     */
    final void updateSentence() {
        if (this.sentence != null) {
            Sentence $receiver = this.sentence;
            if ($receiver == null) {
                g.a();
            }
            if ($receiver.getHasLiked()) {
                LikeButton likeButton = (LikeButton) findViewById(R.id.btn_like);
                g.a(likeButton, "btn_like");
                likeButton.setLiked(Boolean.valueOf(true));
                likeButton = (LikeButton) findViewById(R.id.btn_like);
                g.a(likeButton, "btn_like");
                likeButton.setEnabled(false);
                ((TextView) findViewById(R.id.text_like)).setText(R.string.喜欢过);
                return;
            }
        }
        // Reached for a null sentence or one not yet liked.
        LikeButton likeButton2 = (LikeButton) findViewById(R.id.btn_like);
        g.a(likeButton2, "btn_like");
        likeButton2.setLiked(Boolean.valueOf(false));
        likeButton2 = (LikeButton) findViewById(R.id.btn_like);
        g.a(likeButton2, "btn_like");
        likeButton2.setEnabled(true);
        ((TextView) findViewById(R.id.text_like)).setText(R.string.喜欢);
    }

    public final ClickListener getListener() {
        return this.listener;
    }

    public final void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public final Sentence getSentence() {
        return this.sentence;
    }

    public final void setSentence(Sentence value) {
        this.sentence = value;
        // Every assignment refreshes the button, including an assignment of null.
        updateSentence();
    }

    public SentenceCommentBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        g.b(context, "context");
        // Inflated with this as parent for layout params but not attached, then added as a single
        // child.
        addView(LayoutInflater.from(context).inflate(R.layout.sentence_comment_bar, this, false));
        ((LinearLayout) findViewById(R.id.action_item_like)).setOnClickListener((OnClickListener) this);
        ((LinearLayout) findViewById(R.id.action_item_share)).setOnClickListener((OnClickListener) this);
        ((LinearLayout) findViewById(R.id.action_item_comment)).setOnClickListener((OnClickListener) this);
        ((LikeButton) findViewById(R.id.btn_like)).setOnLikeListener(new d_2() {
            // Only a like starts a request; unLiked does nothing.
            public void liked(LikeButton button) {
                SentenceCommentBar.this.likeSentence();
            }

            public void unLiked(LikeButton button) {
            }
        });
    }

    // Applies the default values for the arguments flagged in mask.
    public SentenceCommentBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, e marker) {
        // For example, mask 12 keeps attrs and zeroes both style arguments, and 14 also drops
        // attrs.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public SentenceCommentBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0, 8, null);
    }

    public SentenceCommentBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0, 12, null);
    }

    public SentenceCommentBar(Context context) {
        this(context, null, 0, 0, 14, null);
    }
}
