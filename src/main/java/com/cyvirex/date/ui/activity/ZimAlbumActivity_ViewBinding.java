/*
 * Connects an album screen's layout to its activity. The constructor looks up each view by id and
 * stores five of them in the activity's fields. It also gives four views a debouncing click
 * listener that forwards to the activity's onClick. unbind undoes both steps. The calls must pair
 * up as one construction, then at most one unbind, because a second unbind finds target null and
 * throws.
 */
package com.cyvirex.date.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvirex.date.R;

public class ZimAlbumActivity_ViewBinding<T extends ZimAlbumActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind; unbind treats a null value as a repeated
   * call.
   */
  protected T target;

  /**
   * Each click-bound view is kept here. Cancel and delete are reachable through target fields, but
   * back and edit are not, and unbind needs all four to remove their listeners.
   */
  private View buttonCancelView;

  private View buttonDelView;

  private View backView;

  private View tvEditView;

  public ZimAlbumActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ly_botton_layout = finder.findRequiredViewAsType(source, R.id.ly_botton_layout, "field 'ly_botton_layout'", LinearLayout.class);
    // The description text is only used in the exception message when the lookup or cast fails,
    // which is why it names both the field and the method bound to this id.
    view = finder.findRequiredView(source, R.id.button_cancel, "field 'button_cancel' and method 'onClick'");
    target.button_cancel = finder.castView(view, R.id.button_cancel, "field 'button_cancel'", TextView.class);
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button_del, "field 'button_del' and method 'onClick'");
    target.button_del = finder.castView(view, R.id.button_del, "field 'button_del'", TextView.class);
    buttonDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back gets a click binding but no activity field, so this class holds the only reference used
    // to detach it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    tvEditView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.progressBar = null;
    target.ly_botton_layout = null;
    target.button_cancel = null;
    target.button_del = null;

    // Each listener captures target, so detaching it lets the view drop its reference to the
    // activity.
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonDelView.setOnClickListener(null);
    buttonDelView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;

    // Cleared after every step that reads target, so a second call fails at the guard above.
    this.target = null;
  }
}
