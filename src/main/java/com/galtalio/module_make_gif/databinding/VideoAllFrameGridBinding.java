/*
 * Binds the video_all_frame_grid layout, a RelativeLayout root holding a RecyclerView, an
 * ImageView and a TextView, and exposes each as a typed final field. The inflate overloads inflate
 * the layout and delegate to bind. bind resolves the three children in order and throws as soon as
 * one is absent.
 */
package com.galtalio.module_make_gif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtalio.module_make_gif.R;

public final class VideoAllFrameGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RecyclerView despite its name. Setting its adapter and layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView gridview;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView videoFrameTv;

  private VideoAllFrameGridBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView gridview, @NonNull ImageView image, @NonNull TextView videoFrameTv) {
    this.rootView = rootView;
    this.gridview = gridview;
    this.image = image;
    this.videoFrameTv = videoFrameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAllFrameGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAllFrameGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent only shapes the layout params. The manual addView below means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_all_frame_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAllFrameGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it identifies the first missing child.
    // For example, if gridview and image exist but video_frame_tv does not, the exception names
    // video_frame_tv.
    missingId: {
      id = R.id.gridview;
      RecyclerView gridview = rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.video_frame_tv;
      TextView videoFrameTv = rootView.findViewById(id);
      if (videoFrameTv == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type throws ClassCastException
      // after all three lookups have succeeded.
      return new VideoAllFrameGridBinding((RelativeLayout) rootView, gridview, image,
          videoFrameTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
