/*
 * Wires a registration screen's layout into ZimBoyRegisterActivity. The constructor finds each
 * view by id, fills thirteen activity fields and attaches a debouncing click listener to twelve
 * views. All twelve listeners forward to the single onClick, which receives the clicked view to
 * tell them apart. Five views are both fields and click targets, seven are click-only and held
 * only by this class, and eight are fields only. unbind reverses everything in the same grouping
 * and may run only once.
 */
package com.cyvirex.date.ui.activity.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvirex.date.R;
import com.cyvirex.date.widget.ZimWheelView;

public class ZimBoyRegisterActivity_ViewBinding<T extends ZimBoyRegisterActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to reject a second call.
   */
  protected T target;

  /**
   * Views holding a click listener are remembered in these twelve fields. Seven of them have no
   * matching activity field, and unbind must still reach every one to detach its listener.
   */
  private View photoView;

  private View textLogInView;

  private View tvBirthdayView;

  private View llManView;

  private View llWomenView;

  private View okView;

  private View randomNameView;

  private View privacyView;

  private View protocolView;

  private View registerBackView;

  private View randomBirdayView;

  private View msgContactView;

  public ZimBoyRegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for each view that needs both a cast field and a listener, so the
    // listener goes on the exact object assigned to the field.
    View view;
    // findRequiredView throws with this description in the message if the id is absent, so the
    // layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.photo, "field 'photo' and method 'onClick'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'", ImageView.class);
    photoView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable task has run, so
    // rapid repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nickName = finder.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", EditText.class);
    // Several layout ids differ from field names: register_boy_tv feeds boyTv, text_log_in feeds
    // mTextLogIn and iv_women feeds iv_woman.
    target.boyTv = finder.findRequiredViewAsType(source, R.id.register_boy_tv, "field 'boyTv'", TextView.class);
    target.ll_terms = finder.findRequiredViewAsType(source, R.id.ll_terms, "field 'll_terms'", LinearLayout.class);
    // age_wv must be a ZimWheelView in the layout; the typed lookup throws for any other class.
    target.age_wv = finder.findRequiredViewAsType(source, R.id.age_wv, "field 'age_wv'", ZimWheelView.class);
    view = finder.findRequiredView(source, R.id.text_log_in, "field 'mTextLogIn' and method 'onClick'");
    target.mTextLogIn = finder.castView(view, R.id.text_log_in, "field 'mTextLogIn'", TextView.class);
    textLogInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_man, "field 'll_man' and method 'onClick'");
    target.ll_man = finder.castView(view, R.id.ll_man, "field 'll_man'", LinearLayout.class);
    llManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_women, "field 'll_women' and method 'onClick'");
    target.ll_women = finder.castView(view, R.id.ll_women, "field 'll_women'", LinearLayout.class);
    llWomenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_man = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
    target.tv_women = finder.findRequiredViewAsType(source, R.id.tv_women, "field 'tv_women'", TextView.class);
    target.iv_man = finder.findRequiredViewAsType(source, R.id.iv_man, "field 'iv_man'", ImageView.class);
    target.iv_woman = finder.findRequiredViewAsType(source, R.id.iv_women, "field 'iv_woman'", ImageView.class);
    // From here on the views are click-only: no activity field receives them, so this class is
    // their only holder.
    view = finder.findRequiredView(source, R.id.ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.random_name, "method 'onClick'");
    randomNameView = view;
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
    view = finder.findRequiredView(source, R.id.register_back, "method 'onClick'");
    registerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.random_birday, "method 'onClick'");
    randomBirdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_contact, "method 'onClick'");
    msgContactView = view;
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
    // target is nulled at the end of this method, so null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the activity no longer points at views of the torn-down layout;
    // field-only views need nothing more than this.
    target.photo = null;
    target.nickName = null;
    target.boyTv = null;
    target.ll_terms = null;
    target.age_wv = null;
    target.mTextLogIn = null;
    target.tvBirthday = null;
    target.ll_man = null;
    target.ll_women = null;
    target.tv_man = null;
    target.tv_women = null;
    target.iv_man = null;
    target.iv_woman = null;

    // Each listener closes over target, so it is removed before the view reference is dropped.
    // Dropping the reference alone would leave the view still calling into the activity.
    photoView.setOnClickListener(null);
    photoView = null;
    textLogInView.setOnClickListener(null);
    textLogInView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    llManView.setOnClickListener(null);
    llManView = null;
    llWomenView.setOnClickListener(null);
    llWomenView = null;
    okView.setOnClickListener(null);
    okView = null;
    randomNameView.setOnClickListener(null);
    randomNameView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    registerBackView.setOnClickListener(null);
    registerBackView = null;
    randomBirdayView.setOnClickListener(null);
    randomBirdayView = null;
    msgContactView.setOnClickListener(null);
    msgContactView = null;

    // Cleared last, after every step that reads target, so a repeated call fails at the guard.
    this.target = null;
  }
}
