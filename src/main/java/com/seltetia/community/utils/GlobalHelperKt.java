/*
 * Reads this app's version code and version name through the package manager of the shared
 * application object. versionCode lets PackageManager.NameNotFoundException escape as a declared
 * checked exception, while versionName rethrows it undeclared through sneakyThrow.
 */
package com.seltetia.community.utils;

import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

import com.seltetia.community.RGApplication;
import com.seltetia.community.RGApplicationKt;

public final class GlobalHelperKt {
    public static final int versionCode() throws PackageManager.NameNotFoundException {
        RGApplication shareApplication = RGApplicationKt.getShareApplication();
        // Intrinsics.throwNpe throws NullPointerException, so a missing shared application fails
        // here rather than later.
        if (shareApplication == null) {
            Intrinsics.throwNpe();
        }
        PackageManager packageManager = shareApplication.getPackageManager();
        shareApplication = RGApplicationKt.getShareApplication();
        if (shareApplication == null) {
            Intrinsics.throwNpe();
        }
        // Flags 0 requests the basic package info, which carries versionCode.
        return packageManager.getPackageInfo(shareApplication.getPackageName(), 0).versionCode;
    }

    public static final String versionName() {
        try {
            RGApplication shareApplication = RGApplicationKt.getShareApplication();
            if (shareApplication == null) {
                Intrinsics.throwNpe();
            }
            PackageManager packageManager = shareApplication.getPackageManager();
            shareApplication = RGApplicationKt.getShareApplication();
            if (shareApplication == null) {
                Intrinsics.throwNpe();
            }
            String versionName = packageManager.getPackageInfo(shareApplication.getPackageName(), 0).versionName;
            Intrinsics.checkExpressionValueIsNotNull(versionName, "packageInfo.versionName");
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // sneakyThrow never returns; its RuntimeException return type only lets this line end
            // in throw, so the compiler accepts that no value is returned.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
