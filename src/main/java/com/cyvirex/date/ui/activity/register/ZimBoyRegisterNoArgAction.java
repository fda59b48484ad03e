/*
 * Kotlin no-argument callback that calls onAction on the stored ZimBoyRegisterCallback and returns
 * null, so that owner can be passed where a Function0 is expected.
 */
package com.cyvirex.date.ui.activity.register;

import kotlin.jvm.functions.Function0;

public final class ZimBoyRegisterNoArgAction implements Function0 {
  public final ZimBoyRegisterActivity.ZimBoyRegisterCallback owner;

  public ZimBoyRegisterNoArgAction(ZimBoyRegisterActivity.ZimBoyRegisterCallback owner) {
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    owner.onAction();
    return null;
  }
}
