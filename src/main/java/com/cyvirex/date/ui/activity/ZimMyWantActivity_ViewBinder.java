/*
 * Lets ButterKnife bind a ZimMyWantActivity by handing target, finder and source to a new
 * ZimMyWantActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.cyvirex.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimMyWantActivity_ViewBinder implements ViewBinder<ZimMyWantActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimMyWantActivity target, Object source) {
    return new ZimMyWantActivity_ViewBinding<>(target, finder, source);
  }
}
