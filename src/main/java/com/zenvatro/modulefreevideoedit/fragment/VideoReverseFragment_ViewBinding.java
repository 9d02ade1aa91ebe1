/*
 * Wires the reverse tool's one button from its inflated layout; unbind clears it and works only
 * once.
 */
package com.zenvatro.modulefreevideoedit.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatro.modulefreevideoedit.R;

/**
 * Binds the reverse button of VideoReverseFragment; unbind clears it.
 */
public class VideoReverseFragment_ViewBinding implements Unbinder {
  private VideoReverseFragment target;

  public VideoReverseFragment_ViewBinding(VideoReverseFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks btnVideoReverse or the view there is not a Button.
    target.btnVideoReverse = Utils.findRequiredViewAsType(source, R.id.btnVideoReverse, "field 'btnVideoReverse'", Button.class);
  }

  @Override
  public void unbind() {
    VideoReverseFragment target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnVideoReverse = null;
  }
}
