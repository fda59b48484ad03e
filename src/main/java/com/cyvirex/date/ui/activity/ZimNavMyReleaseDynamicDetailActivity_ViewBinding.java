/*
 * The constructor fills seven fields of target with required views, each cast to its declared
 * type, so a missing id or a mismatched class throws during binding. unbind nulls the same fields
 * in the same order and then target. Once target is null, another unbind throws
 * IllegalStateException. No listeners are registered, so nothing on the views needs detaching.
 */
package com.cyvirex.date.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvirex.date.R;

/**
 * Binds the post detail screen's seven views; time goes to tvTime. The screen sets its own
 * listeners.
 */
public class ZimNavMyReleaseDynamicDetailActivity_ViewBinding<T extends ZimNavMyReleaseDynamicDetailActivity> implements Unbinder {
  protected T target;

  public ZimNavMyReleaseDynamicDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivDynamicPhoto = finder.findRequiredViewAsType(source, R.id.ivDynamicPhoto, "field 'ivDynamicPhoto'", ImageView.class);
    target.tvDynamicName = finder.findRequiredViewAsType(source, R.id.tvDynamicName, "field 'tvDynamicName'", TextView.class);
    target.tvDynamicAge = finder.findRequiredViewAsType(source, R.id.tvDynamicAge, "field 'tvDynamicAge'", TextView.class);
    target.dynamicRecycler = finder.findRequiredViewAsType(source, R.id.dynamicRecycler, "field 'dynamicRecycler'", RecyclerView.class);
    target.tvDynamicContent = finder.findRequiredViewAsType(source, R.id.tvDynamicContent, "field 'tvDynamicContent'", TextView.class);
    // Only the quoted field name reaches the error text, so a missing time view is reported as
    // field 'tvTime'.
    target.tvTime = finder.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    // back is bound as an ImageView here, with no click handling attached.
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDynamicPhoto = null;
    target.tvDynamicName = null;
    target.tvDynamicAge = null;
    target.dynamicRecycler = null;
    target.tvDynamicContent = null;
    target.tvTime = null;
    target.back = null;

    this.target = null;
  }
}
