package com.seltetia.community.view;

import a.a.a.b_2;

import com.seltetia.community.access.DB;

import io.a.d.f;

import retrofit2.Response;

final class SentenceCommentBar$likeSentence$1<T> implements f<Response<Void>> {
    final SentenceCommentBar this$0;

    SentenceCommentBar$likeSentence$1(SentenceCommentBar receiver$0) {
        this.this$0 = receiver$0;
    }

    /**
     * The body is Void; a success status records the like through DB.update, an error status is
     * handled like a failed request.
     */
    public final void accept(Response<Void> it) {
        if (!it.isSuccessful()) {
            b_2.c(this.this$0.getContext(), "喜欢失败，好像哪里不对").show();
            this.this$0.updateSentence();
            return;
        }
        DB.INSTANCE.update(new SentenceCommentBar$likeSentence$1$1(this));
    }
}
