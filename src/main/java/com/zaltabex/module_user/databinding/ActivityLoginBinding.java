/*
 * Binds the views of the activity_login layout to typed, final fields so callers can use them
 * without their own id lookups. Either inflate overload builds the view tree, optionally adds it
 * to a parent, and passes its root to bind. bind finds every required view by id in a fixed order
 * and only then calls the private constructor. A binding therefore exists only when all thirteen
 * views were found; otherwise bind throws and nothing is returned.
 */
package com.zaltabex.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_user.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The exact view handed to bind, cast to its scroll container type and exposed only through
   * getRoot.
   */
  private final NestedScrollView rootView;

  public final Button btnLogin;

  public final Button btnOneKeyLogin;

  public final View checkView;

  public final EditText etInputPassword;

  public final EditText etInputPhone;

  public final ImageView ivChangePwdStatus;

  public final ImageView ivClose;

  public final TextView loginTypeTips;

  public final LinearLayout passwordLoginContainer;

  public final TextView tvForgetPassword;

  public final TextView tvPrivacy;

  public final TextView tvRegister;

  public final TextView tvWxLogin;

  /**
   * Private so a binding can only come from bind, which has already checked every argument for
   * null.
   */
  private ActivityLoginBinding(NestedScrollView rootView, Button btnLogin, Button btnOneKeyLogin,
      View checkView, EditText etInputPassword, EditText etInputPhone, ImageView ivChangePwdStatus,
      ImageView ivClose, TextView loginTypeTips, LinearLayout passwordLoginContainer,
      TextView tvForgetPassword, TextView tvPrivacy, TextView tvRegister, TextView tvWxLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnOneKeyLogin = btnOneKeyLogin;
    this.checkView = checkView;
    this.etInputPassword = etInputPassword;
    this.etInputPhone = etInputPhone;
    this.ivChangePwdStatus = ivChangePwdStatus;
    this.ivClose = ivClose;
    this.loginTypeTips = loginTypeTips;
    this.passwordLoginContainer = passwordLoginContainer;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPrivacy = tvPrivacy;
    this.tvRegister = tvRegister;
    this.tvWxLogin = tvWxLogin;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout root gets no layout parameters from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent, while a given parent still supplies matching layout parameters.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag needs a non-null parent; with null, the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the given view and its descendants, and its generic result is cast at
   * each assignment, so a view of another class under an expected id throws ClassCastException
   * instead of the missing-view error.
   */
  public static ActivityLoginBinding bind(View rootView) {
    // Looks up each required view; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      // Checks stop at the first miss, so if both etInputPhone and tvRegister were absent, only
      // etInputPhone's id would be reported.
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnOneKeyLogin;
      Button btnOneKeyLogin = rootView.findViewById(id);
      if (btnOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.checkView;
      View checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.etInputPassword;
      EditText etInputPassword = rootView.findViewById(id);
      if (etInputPassword == null) {
        break missingId;
      }

      id = R.id.etInputPhone;
      EditText etInputPhone = rootView.findViewById(id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.ivChangePwdStatus;
      ImageView ivChangePwdStatus = rootView.findViewById(id);
      if (ivChangePwdStatus == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loginTypeTips;
      TextView loginTypeTips = rootView.findViewById(id);
      if (loginTypeTips == null) {
        break missingId;
      }

      id = R.id.passwordLoginContainer;
      LinearLayout passwordLoginContainer = rootView.findViewById(id);
      if (passwordLoginContainer == null) {
        break missingId;
      }

      id = R.id.tvForgetPassword;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvWxLogin;
      TextView tvWxLogin = rootView.findViewById(id);
      if (tvWxLogin == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a NestedScrollView
      // throws ClassCastException here.
      return new ActivityLoginBinding((NestedScrollView) rootView, btnLogin, btnOneKeyLogin,
          checkView, etInputPassword, etInputPhone, ivChangePwdStatus, ivClose, loginTypeTips,
          passwordLoginContainer, tvForgetPassword, tvPrivacy, tvRegister, tvWxLogin);
    }
    // Reached only through a break, with id holding the first missing view's id, which
    // getResourceName turns into the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
