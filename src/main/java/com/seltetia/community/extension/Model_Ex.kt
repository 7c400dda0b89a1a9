/*
 * Builds an article's stats line, adding likes and comments only when above zero; views 10, likes
 * 0, comments 3 give "10 次阅读 · 3 人评论".
 */
package com.seltetia.community.extension

import com.seltetia.community.model.Article

fun Article.meta(): String {
    var meta = viewCount.toString() + " 次阅读"

    if (likeCount > 0) {
        meta += " · " + likeCount.toString() + " 人喜欢"
    }
    if (commentCount > 0) {
        meta += " · " + commentCount.toString() + " 人评论"
    }

    return meta
}
