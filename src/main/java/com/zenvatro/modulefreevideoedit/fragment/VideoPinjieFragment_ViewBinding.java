/*
 * Wires the ivAddVideo and btnVideoPinjie views of a VideoPinjieFragment so that clicks on either
 * reach its single onClick(View), which must tell them apart by id. unbind later detaches both
 * listeners and drops every reference.
 */
package com.zenvatro.modulefreevideoedit.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatro.modulefreevideoedit.R;

public class VideoPinjieFragment_ViewBinding implements Unbinder {
  private VideoPinjieFragment target;

  private View ivAddVideoView;

  private View btnVideoPinjieView;

  public VideoPinjieFragment_ViewBinding(final VideoPinjieFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so both views must exist in source
    // before construction.
    view = Utils.findRequiredView(source, R.id.ivAddVideo, "method 'onClick'");
    ivAddVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVideoPinjie, "method 'onClick'");
    btnVideoPinjieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently, because the first one already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivAddVideoView.setOnClickListener(null);
    ivAddVideoView = null;
    btnVideoPinjieView.setOnClickListener(null);
    btnVideoPinjieView = null;
  }
}
