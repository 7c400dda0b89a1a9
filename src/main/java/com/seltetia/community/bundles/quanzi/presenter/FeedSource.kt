/*
 * Chooses which endpoint FeedListPresenter reads: the followed feed or the public plaza feed.
 */
package com.seltetia.community.bundles.quanzi.presenter

enum class FeedSource(val value: String) {
    FOLLOWED("followed"),
    PLAZA("plaza"),
}
