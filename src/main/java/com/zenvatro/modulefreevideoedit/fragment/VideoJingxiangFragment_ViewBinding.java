/*
 * Hooks the two mirror buttons found in source to the fragment's onClick through
 * DebouncingOnClickListener, and removes those listeners on unbind. No view is stored in the
 * fragment; the buttons are kept here only so unbind can detach them. A second unbind throws
 * because target is already null.
 */
package com.zenvatro.modulefreevideoedit.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatro.modulefreevideoedit.R;

public class VideoJingxiangFragment_ViewBinding implements Unbinder {
  private VideoJingxiangFragment target;

  private View view7f090411;

  private View view7f09019d;

  public VideoJingxiangFragment_ViewBinding(final VideoJingxiangFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.shuiping, "method 'onClick'");
    view7f090411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chuizhi, "method 'onClick'");
    view7f09019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoJingxiangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090411.setOnClickListener(null);
    view7f090411 = null;
    view7f09019d.setOnClickListener(null);
    view7f09019d = null;
  }
}
