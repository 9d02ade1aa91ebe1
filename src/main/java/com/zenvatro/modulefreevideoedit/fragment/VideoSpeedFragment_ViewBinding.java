/*
 * The constructor assigns the speed tool's label, seek bar and start button from its layout, and
 * unbind nulls them so the fragment keeps no views afterwards.
 */
package com.zenvatro.modulefreevideoedit.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.zenvatro.modulefreevideoedit.R;

/**
 * Binds the speed label, the seek bar and the start button of VideoSpeedFragment; unbind clears
 * them.
 */
public class VideoSpeedFragment_ViewBinding implements Unbinder {
  private VideoSpeedFragment target;

  public VideoSpeedFragment_ViewBinding(VideoSpeedFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view there has a different type.
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.rangeSeekBar, "field 'rangeSeekBar'", RangeSeekBar.class);
    target.btnStartChangeSpeed = Utils.findRequiredViewAsType(source, R.id.btnStartChangeSpeed, "field 'btnStartChangeSpeed'", Button.class);
  }

  @Override
  public void unbind() {
    VideoSpeedFragment target = this.target;
    // Unbind works once; a repeated call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrent = null;
    target.rangeSeekBar = null;
    target.btnStartChangeSpeed = null;
  }
}
