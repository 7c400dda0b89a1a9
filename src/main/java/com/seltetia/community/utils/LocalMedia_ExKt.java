package com.seltetia.community.utils;

import kotlin.jvm.internal.Intrinsics;

import com.luck.picture.lib.entity.LocalMedia;

public final class LocalMedia_ExKt {
    /**
     * Returns c() whenever i() is true, and otherwise b().
     */
    public static final String usedPath(LocalMedia localMedia) {
        Intrinsics.checkParameterIsNotNull(localMedia, "$receiver");
        String path;
        if (localMedia.isCompressed()) {
            path = localMedia.getCompressPath();
            Intrinsics.checkExpressionValueIsNotNull(path, "this.compressPath");
            return path;
        }
        path = localMedia.getPath();
        Intrinsics.checkExpressionValueIsNotNull(path, "this.path");
        return path;
    }
}
