/*
 * Binds the views of the activity_open_vip layout to typed, final fields, with a RelativeLayout as
 * the root. Inflating goes through the same path every time: build the tree, add it to a parent
 * only on request, then bind. bind looks up thirteen views in a fixed order, including the custom
 * MyActionBar and SelfAdaptionImageView widgets and a RecyclerView. It hands them to the private
 * constructor only when every lookup succeeds, so a returned binding never holds a null field.
 */
package com.zaltabex.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.libbasecoreui.widget.MyActionBar;
import com.zaltabex.libbasecoreui.widget.SelfAdaptionImageView;
import com.zaltabex.module_user.R;

public final class ActivityOpenVipBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and returned by getRoot as a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout btnAliPay;

  public final RelativeLayout btnWechatPay;

  public final ImageView btnWx;

  public final ImageView btnZfb;

  public final ConstraintLayout containerBottom;

  public final SelfAdaptionImageView ivBg;

  public final ImageView ivBtnWXpay;

  public final ImageView ivBtnZfbPay;

  public final ImageView ivKt;

  public final MyActionBar myActionBar;

  public final TextView tvPayMoney;

  public final TextView tvSubscribe;

  public final RecyclerView vipRecyclerView;

  private ActivityOpenVipBinding(RelativeLayout rootView, RelativeLayout btnAliPay,
      RelativeLayout btnWechatPay, ImageView btnWx, ImageView btnZfb,
      ConstraintLayout containerBottom, SelfAdaptionImageView ivBg, ImageView ivBtnWXpay,
      ImageView ivBtnZfbPay, ImageView ivKt, MyActionBar myActionBar, TextView tvPayMoney,
      TextView tvSubscribe, RecyclerView vipRecyclerView) {
    this.rootView = rootView;
    this.btnAliPay = btnAliPay;
    this.btnWechatPay = btnWechatPay;
    this.btnWx = btnWx;
    this.btnZfb = btnZfb;
    this.containerBottom = containerBottom;
    this.ivBg = ivBg;
    this.ivBtnWXpay = ivBtnWXpay;
    this.ivBtnZfbPay = ivBtnZfbPay;
    this.ivKt = ivKt;
    this.myActionBar = myActionBar;
    this.tvPayMoney = tvPayMoney;
    this.tvSubscribe = tvSubscribe;
    this.vipRecyclerView = vipRecyclerView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityOpenVipBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  public static ActivityOpenVipBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout root rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_open_vip, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under an expected id but of another class, such as a plain ImageView under ivBg
   * where SelfAdaptionImageView is declared, throws ClassCastException at the assignment rather
   * than the missing-view error.
   */
  public static ActivityOpenVipBinding bind(View rootView) {
    // Looks up each required view; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      // The order of these checks decides which id the error names: with btnWx and tvPayMoney both
      // absent, the message reports btnWx.
      id = R.id.btnAliPay;
      RelativeLayout btnAliPay = rootView.findViewById(id);
      if (btnAliPay == null) {
        break missingId;
      }

      id = R.id.btnWechatPay;
      RelativeLayout btnWechatPay = rootView.findViewById(id);
      if (btnWechatPay == null) {
        break missingId;
      }

      id = R.id.btnWx;
      ImageView btnWx = rootView.findViewById(id);
      if (btnWx == null) {
        break missingId;
      }

      id = R.id.btnZfb;
      ImageView btnZfb = rootView.findViewById(id);
      if (btnZfb == null) {
        break missingId;
      }

      id = R.id.containerBottom;
      ConstraintLayout containerBottom = rootView.findViewById(id);
      if (containerBottom == null) {
        break missingId;
      }

      id = R.id.ivBg;
      SelfAdaptionImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBtnWXpay;
      ImageView ivBtnWXpay = rootView.findViewById(id);
      if (ivBtnWXpay == null) {
        break missingId;
      }

      id = R.id.ivBtnZfbPay;
      ImageView ivBtnZfbPay = rootView.findViewById(id);
      if (ivBtnZfbPay == null) {
        break missingId;
      }

      id = R.id.ivKt;
      ImageView ivKt = rootView.findViewById(id);
      if (ivKt == null) {
        break missingId;
      }

      id = R.id.myActionBar;
      MyActionBar myActionBar = rootView.findViewById(id);
      if (myActionBar == null) {
        break missingId;
      }

      id = R.id.tvPayMoney;
      TextView tvPayMoney = rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView tvSubscribe = rootView.findViewById(id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.vipRecyclerView;
      RecyclerView vipRecyclerView = rootView.findViewById(id);
      if (vipRecyclerView == null) {
        break missingId;
      }

      // All thirteen lookups have passed by now; if rootView itself is not a RelativeLayout, this
      // cast throws ClassCastException.
      return new ActivityOpenVipBinding((RelativeLayout) rootView, btnAliPay, btnWechatPay, btnWx,
          btnZfb, containerBottom, ivBg, ivBtnWXpay, ivBtnZfbPay, ivKt, myActionBar, tvPayMoney,
          tvSubscribe, vipRecyclerView);
    }
    // id still holds the value from the check that broke out, and getResourceName converts it to
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
