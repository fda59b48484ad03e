/*
 * Binds a care list screen by storing the list and title views in the activity and forwarding
 * debounced clicks on the back view to the activity's onClick; unbind clears both.
 */
package com.cyvirex.date.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvirex.date.R;

public class ZimMyCareListActivity_ViewBinding<T extends ZimMyCareListActivity> implements Unbinder {
  protected T target;

  private View backView;

  public ZimMyCareListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The layout id rv_list maps to the field recyclerView, so renaming either side means changing
    // this line.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mTitle = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
