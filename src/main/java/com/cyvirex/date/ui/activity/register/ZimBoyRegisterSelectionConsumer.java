/*
 * Kotlin one-argument callback that casts its argument to String and forwards it to the activity's
 * onValueSelected, returning null; a non-String argument throws ClassCastException.
 */
package com.cyvirex.date.ui.activity.register;

import kotlin.jvm.functions.Function1;

public final class ZimBoyRegisterSelectionConsumer implements Function1 {
  public final ZimBoyRegisterActivity activity;

  public ZimBoyRegisterSelectionConsumer(ZimBoyRegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object result) {
    activity.onValueSelected((String) result);
    return null;
  }
}
