/*
 * Connects the login choice screen to its views through ButterKnife. The constructor looks up four
 * views and stores them in the target's fields, then finds eight clickable views, keeps each one
 * in a private field and gives it a debouncing listener that forwards to target.onClick. unbind
 * reverses this: it clears the target's fields, detaches and drops each clickable view, then
 * clears target. unbind may run only once, because a second call finds target null and throws.
 */
package com.cyvirex.date.ui.activity.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvirex.date.R;

/**
 * Binds the login choice screen's checkbox, icon, name and login text, and sends the clicks of its
 * eight login and terms views to target.onClick.
 */
public class ZimLoginSelectActivity_ViewBinding<T extends ZimLoginSelectActivity> implements Unbinder {
  /**
   * The bound screen; it becomes null once unbind has run, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these eight fields holds a clickable view only so that unbind can remove its listener;
   * the constructor sets them and unbind clears them.
   */
  private View ivPhoneView;

  private View phoneLoginView;

  private View ivLoginView;

  private View wxView;

  private View weChatLoginView;

  private View otherWaysView;

  private View privacyView;

  private View protocolView;

  public ZimLoginSelectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when source lacks the id or the view has another class; the
    // quoted text names the field in that error.
    target.mCheckBox = finder.findRequiredViewAsType(source, R.id.login_select, "field 'mCheckBox'", CheckBox.class);
    target.iv = finder.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = finder.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.mTextLogIn = finder.findRequiredViewAsType(source, R.id.text_log_in, "field 'mTextLogIn'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_phone, "method 'onClick'");
    ivPhoneView = view;
    // DebouncingOnClickListener ignores a click that follows too quickly after one it has just
    // passed on, so a rapid double tap on a login view reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight views feed the same target.onClick; the view passed in is the one that was
        // clicked.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.PhoneLogin, "method 'onClick'");
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login, "method 'onClick'");
    ivLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wx, "method 'onClick'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.WeChatLogin, "method 'onClick'");
    weChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.OtherWays, "method 'onClick'");
    otherWaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.privacy, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.protocol, "method 'onClick'");
    protocolView = view;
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
    // A second unbind throws here, before it can fail on the cleared fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckBox = null;
    target.iv = null;
    target.tv = null;
    target.mTextLogIn = null;

    // The listener is removed before the reference is dropped, so a later click on this view
    // cannot reach an unbound screen.
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    ivLoginView.setOnClickListener(null);
    ivLoginView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    weChatLoginView.setOnClickListener(null);
    weChatLoginView = null;
    otherWaysView.setOnClickListener(null);
    otherWaysView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;

    // target is cleared last, so the check at the top rejects any later call.
    this.target = null;
  }
}
