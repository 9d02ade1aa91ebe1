/*
 * Fills three fields of the subtitle tool from its layout and clears them on unbind; the colour
 * swatch is looked up as a plain View.
 */
package com.zenvatro.modulefreevideoedit.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatro.modulefreevideoedit.R;

/**
 * Binds the colour swatch, the text field and the add button of VideoSubtitleFragment; unbind
 * clears them.
 */
public class VideoSubtitleFragment_ViewBinding implements Unbinder {
  private VideoSubtitleFragment target;

  public VideoSubtitleFragment_ViewBinding(VideoSubtitleFragment target, View source) {
    this.target = target;

    // findRequiredView only checks that the id exists and applies no type check.
    target.vTextColor = Utils.findRequiredView(source, R.id.vTextColor, "field 'vTextColor'");
    // Throws if the id is missing or the view there is not an EditText.
    target.etInputSubtitle = Utils.findRequiredViewAsType(source, R.id.etInputSubtitle, "field 'etInputSubtitle'", EditText.class);
    target.btnAddSubtitle = Utils.findRequiredViewAsType(source, R.id.btnAddSubtitle, "field 'btnAddSubtitle'", Button.class);
  }

  @Override
  public void unbind() {
    VideoSubtitleFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTextColor = null;
    target.etInputSubtitle = null;
    target.btnAddSubtitle = null;
  }
}
