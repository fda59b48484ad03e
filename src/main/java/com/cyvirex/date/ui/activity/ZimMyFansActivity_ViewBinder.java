/*
 * Lets ButterKnife bind a ZimMyFansActivity by creating a ZimMyFansActivity_ViewBinding from
 * target, finder and source, and returning it as the Unbinder.
 */
package com.cyvirex.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimMyFansActivity_ViewBinder implements ViewBinder<ZimMyFansActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimMyFansActivity target, Object source) {
    return new ZimMyFansActivity_ViewBinding<>(target, finder, source);
  }
}
