/*
 * Copies a SentenceShowActivity's restore flag, hashId and layout resource id into a saved-state
 * Bundle and reads them back, through one shared helper bound to this class's name. save and
 * restore use the same three keys, so a key renamed in one must be renamed in the other.
 */
package com.seltetia.community.activity;

import android.os.Bundle;
import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import java.util.HashMap;
import java.util.Map;

public class SentenceShowActivity$$StateSaver<T extends SentenceShowActivity> extends Injector.Object<T> {

  /**
   * No entries are put in this map; the three values go through the helper's typed put and get
   * methods.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final InjectionHelper HELPER = new InjectionHelper("com.seltetia.community.activity.SentenceShowActivity$$StateSaver", BUNDLERS);

  @Override
  public void save(T target, Bundle outState) {
    final InjectionHelper helper = HELPER;
    helper.putBoolean(outState, "CanRestore", target.getCanRestore());
    helper.putString(outState, "hashId", target.hashId);
    helper.putInt(outState, "LayoutActivity", target.getLayoutActivity());
  }

  @Override
  public void restore(T target, Bundle savedState) {
    final InjectionHelper helper = HELPER;
    target.setCanRestore(helper.getBoolean(savedState, "CanRestore"));
    target.hashId = helper.getString(savedState, "hashId");
    target.setLayoutActivity(helper.getInt(savedState, "LayoutActivity"));
  }
}
