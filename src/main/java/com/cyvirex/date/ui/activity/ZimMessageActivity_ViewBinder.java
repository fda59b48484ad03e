/*
 * Lets ButterKnife bind a ZimMessageActivity by handing target, finder and source to a new
 * ZimMessageActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.cyvirex.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimMessageActivity_ViewBinder implements ViewBinder<ZimMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimMessageActivity target, Object source) {
    return new ZimMessageActivity_ViewBinding<>(target, finder, source);
  }
}
