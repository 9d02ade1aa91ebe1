/*
 * View binding for the main layout. inflate turns the layout into views, and bind looks up each
 * required child by ID and wraps them, with the NestedScrollView root, in one holder of final
 * fields. inflate never lets the inflater attach the root; it adds the root to the parent itself
 * only when asked. bind fails fast with a NullPointerException naming the first missing ID.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which MainActivity hands to setContentView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout containerDaofang;

  @NonNull
  public final LinearLayout containerEdit;

  @NonNull
  public final LinearLayout containerPingjie;

  @NonNull
  public final LinearLayout containerTiezhi;

  @NonNull
  public final LinearLayout containerToGif;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityMainBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout containerDaofang, @NonNull LinearLayout containerEdit,
      @NonNull LinearLayout containerPingjie, @NonNull LinearLayout containerTiezhi,
      @NonNull LinearLayout containerToGif, @NonNull ImageView ivBanner,
      @NonNull ImageView ivSetting) {
    this.rootView = rootView;
    this.container = container;
    this.containerDaofang = containerDaofang;
    this.containerEdit = containerEdit;
    this.containerPingjie = containerPingjie;
    this.containerTiezhi = containerTiezhi;
    this.containerToGif = containerToGif;
    this.ivBanner = ivBanner;
    this.ivSetting = ivSetting;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, then adds the view by hand.
    // bind therefore receives the inflated root rather than the parent. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was missing.
    int id;
    // Any null lookup breaks out of this labelled block, past the return, to the error path below.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerDaofang;
      LinearLayout containerDaofang = rootView.findViewById(id);
      if (containerDaofang == null) {
        break missingId;
      }

      id = R.id.containerEdit;
      LinearLayout containerEdit = rootView.findViewById(id);
      if (containerEdit == null) {
        break missingId;
      }

      id = R.id.containerPingjie;
      LinearLayout containerPingjie = rootView.findViewById(id);
      if (containerPingjie == null) {
        break missingId;
      }

      id = R.id.containerTiezhi;
      LinearLayout containerTiezhi = rootView.findViewById(id);
      if (containerTiezhi == null) {
        break missingId;
      }

      id = R.id.containerToGif;
      LinearLayout containerToGif = rootView.findViewById(id);
      if (containerToGif == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a NestedScrollView.
      return new ActivityMainBinding((NestedScrollView) rootView, container, containerDaofang,
          containerEdit, containerPingjie, containerTiezhi, containerToGif, ivBanner, ivSetting);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
