package com.seltetia.community.utils;

import b.d.b.g;

import com.luck.picture.lib.entity.LocalMedia;

public final class LocalMedia_ExKt {
    /**
     * Returns c() whenever i() is true, and otherwise b().
     */
    public static final String usedPath(LocalMedia localMedia) {
        g.b(localMedia, "$receiver");
        String path;
        if (localMedia.i()) {
            path = localMedia.c();
            g.a(path, "this.compressPath");
            return path;
        }
        path = localMedia.b();
        g.a(path, "this.path");
        return path;
    }
}
