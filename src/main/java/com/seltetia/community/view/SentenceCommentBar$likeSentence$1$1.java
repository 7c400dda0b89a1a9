package com.seltetia.community.view;

import b.d.a.a_2;
import b.d.b.g;
import b.d.b.h;
import b.g_2;

import com.seltetia.community.model.Sentence;

/**
 * Runs inside DB.update: marks the sentence liked, then refreshes the bar.
 */
final class SentenceCommentBar$likeSentence$1$1 extends h implements a_2 {
    final SentenceCommentBar$likeSentence$1 this$0;

    SentenceCommentBar$likeSentence$1$1(SentenceCommentBar$likeSentence$1 receiver) {
        super(0);
        this.this$0 = receiver;
    }

    public Object invoke() {
        markLikedAndUpdate();
        return g_2.a;
    }

    public final void markLikedAndUpdate() {
        Sentence $receiver = this.this$0.this$0.getSentence();
        if ($receiver == null) {
            g.a();
        }
        // hasLiked must be written before updateSentence reads it, or the bar would show not
        // liked.
        $receiver.setHasLiked(true);
        this.this$0.this$0.updateSentence();
    }
}
