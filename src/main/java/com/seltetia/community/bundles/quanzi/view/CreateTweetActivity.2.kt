package com.seltetia.community.bundles.quanzi.view

/**
 * 图片选择器的回调 code
 */
const val REQUEST_CODE_CHOOSE_PHOTO = 1077
