/*
 * Lets ButterKnife bind a ZimAlbumActivity by handing target, finder and source to a new
 * ZimAlbumActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.cyvirex.date.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimAlbumActivity_ViewBinder implements ViewBinder<ZimAlbumActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimAlbumActivity target, Object source) {
    return new ZimAlbumActivity_ViewBinding<>(target, finder, source);
  }
}
