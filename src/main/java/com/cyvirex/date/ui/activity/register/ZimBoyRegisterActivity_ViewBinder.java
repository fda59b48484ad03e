/*
 * Gives ButterKnife a binder for ZimBoyRegisterActivity; each bind call creates a fresh
 * ZimBoyRegisterActivity_ViewBinding and returns it as its Unbinder.
 */
package com.cyvirex.date.ui.activity.register;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZimBoyRegisterActivity_ViewBinder implements ViewBinder<ZimBoyRegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, ZimBoyRegisterActivity target, Object source) {
    return new ZimBoyRegisterActivity_ViewBinding<>(target, finder, source);
  }
}
