/*
 * Lets ButterKnife bind a ZimNavMyReleaseDynamicDetailActivity by constructing its ViewBinding
 * from target, finder and source, and returning it as the Unbinder.
 */
package com.cyvirex.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimNavMyReleaseDynamicDetailActivity_ViewBinder implements ViewBinder<ZimNavMyReleaseDynamicDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimNavMyReleaseDynamicDetailActivity target, Object source) {
    return new ZimNavMyReleaseDynamicDetailActivity_ViewBinding<>(target, finder, source);
  }
}
