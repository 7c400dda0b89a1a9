// Stand-in for LikeButton, which is not served here: told when a click toggles the button.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
