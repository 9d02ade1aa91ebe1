/*
 * Attaches one debounced click listener to each of the iv90, iv180 and iv270 views of a
 * VideoRotateFragment, and all three forward to its onClick(View). The views are kept so that
 * unbind can detach them. Construction needs all three ids present in source, and unbind may run
 * once, after which target and the view fields are null.
 */
package com.zenvatro.modulefreevideoedit.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatro.modulefreevideoedit.R;

public class VideoRotateFragment_ViewBinding implements Unbinder {
  private VideoRotateFragment target;

  private View iv90View;

  private View iv180View;

  private View iv270View;

  public VideoRotateFragment_ViewBinding(final VideoRotateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and its message names the onClick
    // method.
    view = Utils.findRequiredView(source, R.id.iv90, "method 'onClick'");
    iv90View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv180, "method 'onClick'");
    iv180View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv270, "method 'onClick'");
    iv270View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    iv90View.setOnClickListener(null);
    iv90View = null;
    iv180View.setOnClickListener(null);
    iv180View = null;
    iv270View.setOnClickListener(null);
    iv270View = null;
  }
}
