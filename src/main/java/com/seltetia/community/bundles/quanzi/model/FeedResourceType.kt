/*
 * Kinds of content a Feed can hold, matched by Feed.resourceType against the uppercased
 * resource_type.
 */
package com.seltetia.community.bundles.quanzi.model

enum class FeedResourceType {
    TWEET,
    POST
}
