/*
 * Writes four ArticleShowActivity values into a saved-state Bundle and reads them back under the
 * same keys. Each key in save must match a key and type in restore, or the value comes back
 * missing.
 */
package com.seltetia.community.activity;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class ArticleShowActivity$$StateSaver<T extends ArticleShowActivity> extends Injector.Object<T> {

    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    /**
     * BUNDLERS is never filled here, so every value goes through the helper's plain Bundle put and
     * get calls.
     */
    private static final InjectionHelper HELPER = new InjectionHelper("com.seltetia.community.activity.ArticleShowActivity$$StateSaver", BUNDLERS);

    @Override
    public void save(T target, Bundle state) {
        HELPER.putBoolean(state, "CanRestore", target.getCanRestore());
        HELPER.putString(state, "hashId", target.hashId);
        HELPER.putInt(state, "LayoutActivity", target.getLayoutActivity());
        HELPER.putBoolean(state, "ShouldListenEvent", target.getShouldListenEvent());
    }

    @Override
    public void restore(T target, Bundle state) {
        // Values are looked up by key, so restore need not follow the order used in save.
        target.setCanRestore(HELPER.getBoolean(state, "CanRestore"));
        target.hashId = HELPER.getString(state, "hashId");
        target.setLayoutActivity(HELPER.getInt(state, "LayoutActivity"));
        target.setShouldListenEvent(HELPER.getBoolean(state, "ShouldListenEvent"));
    }
}
