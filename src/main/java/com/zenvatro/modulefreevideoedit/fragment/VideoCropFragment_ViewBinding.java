package com.zenvatro.modulefreevideoedit.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.banshengyanyu.bottomtrackviewlib.clip.ScrollClipVideoTrackView;
import com.zenvatro.modulefreevideoedit.R;

/**
 * Binds the track view, the two time labels and the crop button of VideoCropFragment; unbind
 * clears them.
 */
public class VideoCropFragment_ViewBinding implements Unbinder {
  private VideoCropFragment target;

  public VideoCropFragment_ViewBinding(VideoCropFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout lacks the id or the view has another type.
    target.videoTrackView = Utils.findRequiredViewAsType(source, R.id.video_track_view, "field 'videoTrackView'", ScrollClipVideoTrackView.class);
    target.tvCutStartTime = Utils.findRequiredViewAsType(source, R.id.tvCutStartTime, "field 'tvCutStartTime'", TextView.class);
    target.tvCutEnnTime = Utils.findRequiredViewAsType(source, R.id.tvCutEnnTime, "field 'tvCutEnnTime'", TextView.class);
    target.btnVideoCrop = Utils.findRequiredViewAsType(source, R.id.btnVideoCrop, "field 'btnVideoCrop'", Button.class);
  }

  @Override
  public void unbind() {
    VideoCropFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoTrackView = null;
    target.tvCutStartTime = null;
    target.tvCutEnnTime = null;
    target.btnVideoCrop = null;
  }
}
