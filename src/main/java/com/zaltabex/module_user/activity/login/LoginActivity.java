/*
 * Login and register screen built on view binding. All clickable views share one onClick that
 * dispatches by view id. isRegister switches the password form between the login and register
 * modes. Both sign-in buttons first require the agreement checkbox, which isAgreed reads from the
 * view's selected state. The form is submitted through UserViewModel.
 */
package com.zaltabex.module_user.activity.login;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.utils.CommonUtils;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.module_user.R;
import com.zaltabex.module_user.activity.UserViewModelBaseActivity;
import com.zaltabex.module_user.databinding.ActivityLoginBinding;
import com.zaltabex.module_user.model.UserViewModel;
import com.zaltabex.onekeylogin.OneKeyLogin;

/**
 * Login and register. The one-key sign-in comes first; the phone and password form shows when it
 * is not available, or for register. Both need the agreement ticked.
 */
public class LoginActivity extends UserViewModelBaseActivity implements View.OnClickListener {
    /**
     * A plain instance, also handed to the base class through setBaseViewModel.
     */
    private final UserViewModel userViewModel = new UserViewModel();
    private ActivityLoginBinding binding;
    /**
     * False at start, so the form opens in login mode when it first shows.
     */
    private boolean isRegister;

    @Override
    public BaseViewModel setBaseViewModel() {
        return userViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Each of these views routes its click to the one onClick below.
        for (View view : new View[]{binding.ivClose, binding.btnOneKeyLogin, binding.btnLogin, binding.tvRegister,
                binding.tvForgetPassword, binding.tvPrivacy, binding.checkView, binding.ivChangePwdStatus, binding.tvWxLogin}) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            finish();
        } else if (v.getId() == R.id.checkView) {
            // The agreement box keeps its checked state only as the view's selected flag, which
            // isAgreed reads.
            v.setSelected(!v.isSelected());
        } else if (v.getId() == R.id.ivChangePwdStatus) {
            // The selected flag of this icon decides the mode: selected shows the password in
            // plain text, unselected masks it.
            v.setSelected(!v.isSelected());
            binding.etInputPassword.setTransformationMethod(v.isSelected()
                    ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        } else if (v.getId() == R.id.tvPrivacy) {
            // Bottom list positions: 0 opens the user protocol, and any other position opens the
            // privacy policy.
            new XPopup.Builder(this).asBottomList("查看协议", new String[]{"用户协议", "隐私政策"}, null, -1,
                    (position, text) -> PrivacyWebActivity.start(this, position == 0
                            ? PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL : PrivacyConstantsUtils.ProtocolType.PRIVACY_PROTOCOL)).show();
        } else if (v.getId() == R.id.tvForgetPassword) {
            // There is no reset flow here; a forgotten password leads to the customer service
            // screen.
            CustomerServiceActivity.start(this);
        } else if (v.getId() == R.id.tvWxLogin) {
            // This branch only shows a message, which depends on whether the WeChat package is
            // found.
            showToast(CommonUtils.isWeixinAvilible(this) ? "微信登录暂不可用" : "请先安装微信客户端");
        } else if (v.getId() == R.id.tvRegister) {
            // Each tap flips the mode and reveals the form. Two taps return to login, but the
            // one-key button stays hidden.
            isRegister = !isRegister;
            showPasswordForm();
        } else if (v.getId() == R.id.btnOneKeyLogin && isAgreed()) {
            OneKeyLogin.login(this, message -> {
                showToast(message);
                // When OneKeyLogin reports back with a message, the message is shown and the
                // screen falls back to the phone and password form.
                showPasswordForm();
            });
        } else if (v.getId() == R.id.btnLogin && isAgreed()) {
            // The phone is trimmed but the password is sent exactly as typed.
            String phone = binding.etInputPhone.getText().toString().trim();
            String password = binding.etInputPassword.getText().toString();
            // The same button registers or logs in, depending on the current mode.
            if (isRegister) {
                userViewModel.register(this, phone, password);
            } else {
                userViewModel.login(this, phone, password);
            }
        }
    }

    /**
     * Shows the reminder when the box is unchecked and returns the box's state; callers go on only
     * when it is true.
     */
    private boolean isAgreed() {
        if (!binding.checkView.isSelected()) {
            showToast("请先阅读并同意用户协议和隐私政策");
        }
        return binding.checkView.isSelected();
    }

    /**
     * The labels follow isRegister, e.g. in register mode the button reads 注册 and the link offers
     * a way back to login.
     */
    private void showPasswordForm() {
        binding.btnOneKeyLogin.setVisibility(View.GONE);
        binding.passwordLoginContainer.setVisibility(View.VISIBLE);
        binding.loginTypeTips.setText(isRegister ? "手机号注册" : "手机号密码登录");
        binding.btnLogin.setText(isRegister ? "注册" : "登录");
        binding.tvRegister.setText(isRegister ? "已有账号，去登录" : "注册账号");
    }
}
