/*
 * Lets ButterKnife bind a ZimMyCareActivity by passing target, finder and source to a new
 * ZimMyCareActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.cyvirex.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimMyCareActivity_ViewBinder implements ViewBinder<ZimMyCareActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimMyCareActivity target, Object source) {
    return new ZimMyCareActivity_ViewBinding<>(target, finder, source);
  }
}
