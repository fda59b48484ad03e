/*
 * Kotlin one-argument callback that pairs a string fixed at construction with the String it
 * receives. It passes both to the callback's onResult in that order and returns null.
 */
package com.cyvirex.date.ui.activity.register;

import kotlin.jvm.functions.Function1;

public final class ZimBoyRegisterStringConsumer implements Function1 {
  public final ZimBoyRegisterActivity.ZimBoyRegisterCallback callback;

  public final String value;

  public ZimBoyRegisterStringConsumer(ZimBoyRegisterActivity.ZimBoyRegisterCallback callback, String value) {
    this.callback = callback;
    this.value = value;
  }

  @Override
  public final Object invoke(Object result) {
    callback.onResult(value, (String) result);
    return null;
  }
}
