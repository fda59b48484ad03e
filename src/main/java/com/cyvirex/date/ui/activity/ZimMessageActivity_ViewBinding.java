/*
 * The constructor looks each view up in source by id through finder, stores five of them in
 * target's fields, and gives eight controls a click listener. It keeps each clicked view in a
 * private field so that unbind can later null target's fields, detach the listeners and finally
 * drop target. Every lookup is required, so a missing id or a view of the wrong class stops
 * binding with an exception. That exception names the field or method given in the description
 * string.
 */
package com.cyvirex.date.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvirex.date.R;
import com.cyvirex.date.widget.NoPasteEditText;

/**
 * Binds the chat screen's lists, input box and coin label, and sends the clicks of send and of the
 * media, call and gift controls to target.onClick.
 */
public class ZimMessageActivity_ViewBinding<T extends ZimMessageActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared only by unbind, which reads the null as a sign it already
   * ran.
   */
  protected T target;

  /**
   * These private View fields exist only so unbind can clear the listeners, which capture target.
   */
  private View sendView;

  private View ivImageView;

  private View ivCameraView;

  private View ivVoiceView;

  private View ivVideoView;

  private View ivVoiceCallView;

  private View ivVideoCallView;

  private View ivGiftView;

  public ZimMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted text only labels the error if
    // rv_message is missing or not a RecyclerView.
    target.rvMessage = finder.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.ryHi = finder.findRequiredViewAsType(source, R.id.ryHi, "field 'ryHi'", RecyclerView.class);
    target.barEditText = finder.findRequiredViewAsType(source, R.id.bar_edit_text, "field 'barEditText'", NoPasteEditText.class);
    target.tvCoin = finder.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    // send is fetched once and then cast, so one View instance is the field, the listener's host
    // and sendView.
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = finder.castView(view, R.id.send, "field 'send'", TextView.class);
    sendView = view;
    // DebouncingOnClickListener filters rapid repeat taps and then hands the clicked view on,
    // which is all target.onClick receives to tell the eight controls apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The other seven controls are click sources only, so they get no field on target; each
    // repeats the find, remember, listen steps.
    view = finder.findRequiredView(source, R.id.iv_image, "method 'onClick'");
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_camera, "method 'onClick'");
    ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_voice, "method 'onClick'");
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video, "method 'onClick'");
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_voice_call, "method 'onClick'");
    ivVoiceCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video_call, "method 'onClick'");
    ivVideoCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_gift, "method 'onClick'");
    ivGiftView = view;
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
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMessage = null;
    target.ryHi = null;
    target.barEditText = null;
    target.tvCoin = null;
    target.send = null;

    // Removing each listener breaks the link from view to target held by the anonymous listener,
    // so views that outlive the binding do not keep target reachable.
    sendView.setOnClickListener(null);
    sendView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    ivVoiceCallView.setOnClickListener(null);
    ivVoiceCallView = null;
    ivVideoCallView.setOnClickListener(null);
    ivVideoCallView = null;
    ivGiftView.setOnClickListener(null);
    ivGiftView = null;

    // Cleared last; it is the marker the check at the top reads.
    this.target = null;
  }
}
