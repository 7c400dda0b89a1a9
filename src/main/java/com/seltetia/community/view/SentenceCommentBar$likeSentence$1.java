package com.seltetia.community.view;

import com.seltetia.community.access.DB;

import io.a.d.f;

import retrofit2.Response;

final class SentenceCommentBar$likeSentence$1<T> implements f<Response<Void>> {
    final SentenceCommentBar this$0;

    SentenceCommentBar$likeSentence$1(SentenceCommentBar receiver$0) {
        this.this$0 = receiver$0;
    }

    /**
     * The body is Void; on arrival the like is recorded through DB.update.
     */
    public final void accept(Response<Void> it) {
        DB.INSTANCE.update(new SentenceCommentBar$likeSentence$1$1(this));
    }
}
