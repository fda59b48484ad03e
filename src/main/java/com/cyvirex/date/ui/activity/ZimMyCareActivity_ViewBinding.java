package com.cyvirex.date.ui.activity;

import butterknife.internal.Finder;

/**
 * ZimMyCareActivity is the follow list under another name, so its views bind as the follow list's
 * do.
 */
public class ZimMyCareActivity_ViewBinding<T extends ZimMyCareActivity> extends ZimMyCareListActivity_ViewBinding<T> {
  public ZimMyCareActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
