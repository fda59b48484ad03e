/*
 * Gives ButterKnife a binder for ZimLoginSelectActivity; each bind call returns a new
 * ZimLoginSelectActivity_ViewBinding as the Unbinder for that target and source.
 */
package com.cyvirex.date.ui.activity.register;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimLoginSelectActivity_ViewBinder implements ViewBinder<ZimLoginSelectActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimLoginSelectActivity target, Object source) {
    return new ZimLoginSelectActivity_ViewBinding<>(target, finder, source);
  }
}
