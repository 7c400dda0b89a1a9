/*
 * A bar of like, share and comment actions shown with a sentence. Clicks on the three action items
 * go to an outside ClickListener, while the like button runs its own flow: likeSentence sends the
 * like request on an IO thread, LikeResponseConsumer gets the reply on the main thread, and on
 * success MarkLiked sets hasLiked on the sentence. updateSentence redraws the like button and
 * label from the current sentence; it runs when the sentence is set, when a like is refused or
 * fails, and after a successful like.
 */
package com.seltetia.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.d.b.h;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.seltetia.community.R;
import com.seltetia.community.access.DB;
import com.seltetia.community.activity.RoutedActivityKt;
import com.seltetia.community.model.Sentence;
import com.seltetia.community.service.api.APIStore;
import com.seltetia.community.service.api.APIStoreKt;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class SentenceCommentBar extends LinearLayout implements View.OnClickListener {
    /**
     * Receives clicks on the three action items; null means those clicks are dropped.
     */
    private ClickListener listener;
    /**
     * Set through setSentence, which also refreshes the like button; null shows the unliked state.
     */
    private Sentence sentence;

    public interface ClickListener {
        void onActionBarItemClick(View view);
    }

    public void onClick(View view) {
        if (view != null && this.listener != null) {
            ClickListener listener = this.listener;
            if (listener != null) {
                listener.onActionBarItemClick(view);
            }
        }
    }

    /**
     * Triggered by the like button's liked callback. With no sentence it does nothing; a true
     * requireAuth result aborts and resets the button to the stored state; an already-liked
     * sentence only shows a toast.
     */
    private final void likeSentence() {
        if (this.sentence != null) {
            if (RoutedActivityKt.requireAuth()) {
                updateSentence();
                return;
            }
            Sentence sentence = this.sentence;
            if (sentence == null) {
                Intrinsics.throwNpe();
            }
            if (sentence.getHasLiked()) {
                Toasty.normal(getContext(), "您已经喜欢过了哟").show();
                return;
            }
            APIStore.WenxueAPI api = APIStoreKt.share(APIStore.WenxueAPI.Companion);
            sentence = this.sentence;
            if (sentence == null) {
                Intrinsics.throwNpe();
            }
            // The request runs on the IO scheduler and both callbacks run on the main thread, so
            // they may touch views; any thrown error shows a toast and resets the button.
            api.likeSentence(sentence.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LikeResponseConsumer(this), new Consumer<Throwable>() {
                public final void accept(Throwable e) {
                    Toasty.error(SentenceCommentBar.this.getContext(), "喜欢失败，好像哪里不对").show();
                    SentenceCommentBar.this.updateSentence();
                }
            });
        }
    }

    /**
     * The liked look (checked, disabled, label R.string.喜欢过) is shown only when a sentence is set
     * and hasLiked is true; every other case, including a null sentence, gets the unchecked,
     * enabled look with R.string.喜欢.
     */
    final void updateSentence() {
        if (this.sentence != null) {
            Sentence sentence = this.sentence;
            if (sentence == null) {
                Intrinsics.throwNpe();
            }
            if (sentence.getHasLiked()) {
                LikeButton likeButton = (LikeButton) findViewById(R.id.btn_like);
                Intrinsics.checkExpressionValueIsNotNull(likeButton, "btn_like");
                likeButton.setLiked(Boolean.valueOf(true));
                likeButton = (LikeButton) findViewById(R.id.btn_like);
                Intrinsics.checkExpressionValueIsNotNull(likeButton, "btn_like");
                likeButton.setEnabled(false);
                ((TextView) findViewById(R.id.text_like)).setText(R.string.喜欢过);
                return;
            }
        }
        LikeButton likeButton = (LikeButton) findViewById(R.id.btn_like);
        Intrinsics.checkExpressionValueIsNotNull(likeButton, "btn_like");
        likeButton.setLiked(Boolean.valueOf(false));
        likeButton = (LikeButton) findViewById(R.id.btn_like);
        Intrinsics.checkExpressionValueIsNotNull(likeButton, "btn_like");
        likeButton.setEnabled(true);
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

    /**
     * Setting the sentence immediately redraws the button, so callers need no separate refresh.
     */
    public final void setSentence(Sentence value) {
        this.sentence = value;
        updateSentence();
    }

    public SentenceCommentBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflated with attachToRoot false and then added, so the layout root becomes this bar's
        // child before the action items are looked up.
        addView(LayoutInflater.from(context).inflate(R.layout.sentence_comment_bar, this, false));
        ((LinearLayout) findViewById(R.id.action_item_like)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.action_item_share)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.action_item_comment)).setOnClickListener(this);
        ((LikeButton) findViewById(R.id.btn_like)).setOnLikeListener(new OnLikeListener() {
            public void liked(LikeButton button) {
                SentenceCommentBar.this.likeSentence();
            }

            // Unliking does nothing here; the like flow later redraws the button from the
            // sentence.
            public void unLiked(LikeButton button) {
            }
        });
    }

    // Applies the default values for the arguments flagged in mask.
    public SentenceCommentBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        // Bit 2 nulls attrs, bit 4 zeroes defStyleAttr, bit 8 zeroes defStyleRes; mask 8 from the
        // three-argument constructor zeroes only defStyleRes.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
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

    /**
     * The body is Void; a success status records the like through DB.update, an error status is
     * handled like a failed request.
     */
    static final class LikeResponseConsumer implements Consumer<Response<Void>> {
        final SentenceCommentBar bar;

        LikeResponseConsumer(SentenceCommentBar bar) {
            this.bar = bar;
        }

        public final void accept(Response<Void> response) {
            // isSuccessful is false for statuses outside 200 to 299, such as 401 or 500.
            if (!response.isSuccessful()) {
                Toasty.error(this.bar.getContext(), "喜欢失败，好像哪里不对").show();
                this.bar.updateSentence();
                return;
            }
            // The like is only recorded after the server accepted it; MarkLiked carries that work
            // into DB.update.
            DB.INSTANCE.update(new MarkLiked(this));
        }
    }

    static final class MarkLiked extends h implements Function0 {
        final LikeResponseConsumer consumer;

        MarkLiked(LikeResponseConsumer consumer) {
            super(0);
            this.consumer = consumer;
        }

        /**
         * Returns Unit.INSTANCE as Kotlin's Function0 requires of a function with no result.
         */
        public Object invoke() {
            markLikedAndUpdate();
            return Unit.INSTANCE;
        }

        /**
         * Marks whatever sentence the bar holds at this moment as liked and redraws; a null
         * sentence throws NullPointerException through Intrinsics.throwNpe.
         */
        public final void markLikedAndUpdate() {
            Sentence sentence = this.consumer.bar.getSentence();
            if (sentence == null) {
                Intrinsics.throwNpe();
            }
            sentence.setHasLiked(true);
            this.consumer.bar.updateSentence();
        }
    }
}
