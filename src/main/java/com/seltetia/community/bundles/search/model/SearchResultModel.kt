/*
 * Declares a class with no properties or behaviour.
 */
package com.seltetia.community.bundles.search.model

class SearchResultModel
