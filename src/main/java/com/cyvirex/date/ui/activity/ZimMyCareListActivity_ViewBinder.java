/*
 * Lets ButterKnife bind a ZimMyCareListActivity by wrapping target, finder and source in a
 * ZimMyCareListActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.cyvirex.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimMyCareListActivity_ViewBinder implements ViewBinder<ZimMyCareListActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimMyCareListActivity target, Object source) {
    return new ZimMyCareListActivity_ViewBinding<>(target, finder, source);
  }
}
