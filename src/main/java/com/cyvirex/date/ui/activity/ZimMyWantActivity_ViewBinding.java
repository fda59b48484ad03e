/*
 * Each of the three views is required and cast on lookup, so a missing id or a view of another
 * class stops construction with an exception. unbind nulls the fields and then target, and throws
 * if it is called a second time.
 */
package com.cyvirex.date.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvirex.date.R;

/**
 * Binds the wanted places list, the back arrow and the title; the screen sets its own listeners.
 */
public class ZimMyWantActivity_ViewBinding<T extends ZimMyWantActivity> implements Unbinder {
  protected T target;

  public ZimMyWantActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // No click listeners are attached here, so unbind has none to detach.
    target.wantRecycler = finder.findRequiredViewAsType(source, R.id.wantRecycler, "field 'wantRecycler'", RecyclerView.class);
    target.ivLeft = finder.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.myWant = finder.findRequiredViewAsType(source, R.id.my_want, "field 'myWant'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wantRecycler = null;
    target.ivLeft = null;
    target.myWant = null;

    this.target = null;
  }
}
