package com.seltetia.community.utils

import com.luck.picture.lib.entity.LocalMedia

/**
 * The compressed file's path when the media was compressed, otherwise its own path.
 */
fun LocalMedia.usedPath(): String = if (isCompressed) compressPath else path
