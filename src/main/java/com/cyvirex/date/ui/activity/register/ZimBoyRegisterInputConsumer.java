/*
 * Kotlin one-argument callback that casts its argument to String, hands it to the activity's
 * onInputReceived and returns null in place of Unit.
 */
package com.cyvirex.date.ui.activity.register;

import kotlin.jvm.functions.Function1;

public final class ZimBoyRegisterInputConsumer implements Function1 {
  public final ZimBoyRegisterActivity activity;

  public ZimBoyRegisterInputConsumer(ZimBoyRegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object result) {
    activity.onInputReceived((String) result);
    return null;
  }
}
