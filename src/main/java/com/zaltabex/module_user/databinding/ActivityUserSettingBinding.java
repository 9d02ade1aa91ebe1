/*
 * Binds the views of the activity_user_setting layout to typed, final fields, rooted at a
 * NestedScrollView. Both inflate overloads end in bind, which finds twelve required views by id in
 * a fixed order, among them a CardView and several SuperTextView rows. Only when all are found
 * does it build the binding through the private constructor; the first miss aborts with an
 * exception naming that id. Each binding refers to the single view tree it was bound to, since its
 * fields are set once.
 */
package com.zaltabex.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.zaltabex.libbasecoreui.widget.SelfAdaptionImageView;
import com.zaltabex.module_user.R;

public final class ActivityUserSettingBinding implements ViewBinding {
  /**
   * The exact view given to bind, exposed as a NestedScrollView through getRoot.
   */
  private final NestedScrollView rootView;

  public final CardView cardView;

  public final ImageView ivAvatar;

  public final ImageView ivBack;

  public final ImageView ivDl;

  public final SelfAdaptionImageView ivVip;

  public final SuperTextView stAboutUs;

  public final SuperTextView stClearCache;

  public final SuperTextView stContactServer;

  public final SuperTextView stUserFeedBack;

  public final SuperTextView stYhxy;

  public final SuperTextView stYszc;

  public final TextView tvUserName;

  private ActivityUserSettingBinding(NestedScrollView rootView, CardView cardView,
      ImageView ivAvatar, ImageView ivBack, ImageView ivDl, SelfAdaptionImageView ivVip,
      SuperTextView stAboutUs, SuperTextView stClearCache, SuperTextView stContactServer,
      SuperTextView stUserFeedBack, SuperTextView stYhxy, SuperTextView stYszc,
      TextView tvUserName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivDl = ivDl;
    this.ivVip = ivVip;
    this.stAboutUs = stAboutUs;
    this.stClearCache = stClearCache;
    this.stContactServer = stContactServer;
    this.stUserFeedBack = stUserFeedBack;
    this.stYhxy = stYhxy;
    this.stYszc = stYszc;
    this.tvUserName = tvUserName;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ActivityUserSettingBinding inflate(LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root is detached and has no container
    // layout parameters yet.
    return inflate(inflater, null, false);
  }

  public static ActivityUserSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, so bind
    // receives the view it expects even when a parent is given.
    View root = inflater.inflate(R.layout.activity_user_setting, parent, false);
    // Needs a non-null parent when true; otherwise the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each assignment casts findViewById's generic result to the declared type, so a view of the
   * wrong class under one of these ids throws ClassCastException, not the missing-view error.
   */
  public static ActivityUserSettingBinding bind(View rootView) {
    // Looks up each required view; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      // The first failed check ends the block, so with ivDl and stYszc both absent only ivDl is
      // named in the exception.
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDl;
      ImageView ivDl = rootView.findViewById(id);
      if (ivDl == null) {
        break missingId;
      }

      id = R.id.ivVip;
      SelfAdaptionImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.stAboutUs;
      SuperTextView stAboutUs = rootView.findViewById(id);
      if (stAboutUs == null) {
        break missingId;
      }

      id = R.id.stClearCache;
      SuperTextView stClearCache = rootView.findViewById(id);
      if (stClearCache == null) {
        break missingId;
      }

      id = R.id.stContactServer;
      SuperTextView stContactServer = rootView.findViewById(id);
      if (stContactServer == null) {
        break missingId;
      }

      id = R.id.stUserFeedBack;
      SuperTextView stUserFeedBack = rootView.findViewById(id);
      if (stUserFeedBack == null) {
        break missingId;
      }

      id = R.id.stYhxy;
      SuperTextView stYhxy = rootView.findViewById(id);
      if (stYhxy == null) {
        break missingId;
      }

      id = R.id.stYszc;
      SuperTextView stYszc = rootView.findViewById(id);
      if (stYszc == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast runs last; a rootView that is not a NestedScrollView throws
      // ClassCastException after all twelve lookups succeed.
      return new ActivityUserSettingBinding((NestedScrollView) rootView, cardView, ivAvatar, ivBack,
          ivDl, ivVip, stAboutUs, stClearCache, stContactServer, stUserFeedBack, stYhxy, stYszc,
          tvUserName);
    }
    // Only a break reaches this point, leaving id set to the missing view, and getResourceName
    // gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a binding with an
    // absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
