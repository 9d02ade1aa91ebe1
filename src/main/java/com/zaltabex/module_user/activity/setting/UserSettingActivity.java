/*
 * Shows a user settings screen that routes every row and icon tap through one click handler and
 * keeps the login icon and name in step with login state. onCreate creates binding, registers with
 * the default EventBus and attaches listeners, so it must run before anything touches the views.
 * onDestroy dismisses any open confirm dialog and unregisters. Account events delivered on the
 * main thread re-run initUserInfo. Clearing the cache passes through a confirm dialog, a loading
 * dialog and a delayed task posted on the clear-cache row.
 */
package com.zaltabex.module_user.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog;
import com.zaltabex.libbasecoreui.feedback.OneFeedbackActivity;
import com.zaltabex.libbasecoreui.feedback.TwoFeedbackActivity;
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.JumpActivityUtils;
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.module_user.R;
import com.zaltabex.module_user.activity.UserViewModelBaseActivity;
import com.zaltabex.module_user.databinding.ActivityUserSettingBinding;
import com.zaltabex.module_user.model.UserViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSettingActivity extends UserViewModelBaseActivity implements View.OnClickListener{
    /**
     * Assigned in onCreate; initUserInfo, changVipShowStatus and showCommTipDialog all read it.
     */
    ActivityUserSettingBinding binding;
    /**
     * Created with the activity, so every call to setBaseViewModel returns this same instance.
     */
    private UserViewModel userViewModel = new UserViewModel();
    @Override
    public BaseViewModel setBaseViewModel() {
        return userViewModel;
    }
    /**
     * Non-null only while a confirm dialog is shown; hideCommTipDialog relies on that to skip
     * dismissing when nothing is open.
     */
    private CommonTipsDialog commonTipsDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setStatusBarWhite(this,"#00000000");
        binding = ActivityUserSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Pairs with the unregister in onDestroy; without it the @Subscribe method would receive
        // no account events.
        EventBus.getDefault().register(this);
        binding.stYszc.setOnClickListener(this);
        binding.stYhxy.setOnClickListener(this);
        binding.stUserFeedBack.setOnClickListener(this);
        binding.stClearCache.setOnClickListener(this);
        binding.stAboutUs.setOnClickListener(this);
        binding.stContactServer.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.ivDl.setOnClickListener(this);
        binding.ivVip.setOnClickListener(this);
        // Both run once here; later login changes reach initUserInfo through event, but VIP
        // visibility is set only at this point.
        initUserInfo();
        changVipShowStatus();
    }
    /**
     * INVISIBLE rather than GONE keeps the icon's and card's layout space, so surrounding views
     * stay in place when the pay switch is off.
     */
    private void changVipShowStatus() {
        if (SwitchKeyUtils.getPayStatus()) {
            binding.ivVip.setVisibility(View.VISIBLE);
            binding.cardView.setVisibility(View.VISIBLE);
        } else {
            binding.ivVip.setVisibility(View.INVISIBLE);
            binding.cardView.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * When logged in it reads the name through getUserInfoEntity().getUserInfo(), so both must be
     * non-null whenever isLogin() is true.
     */
    private void initUserInfo(){
        if (UserInfoUtils.getInstance().isLogin()) {
            binding.ivDl.setImageResource(R.mipmap.btn_dlzc2);
            binding.tvUserName.setText(UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getUser_name());
        } else {
            binding.ivDl.setImageResource(R.mipmap.btn_dlzc);
            binding.tvUserName.setText("登录/注册");
        }
    }

    @Override
    public void onClick(View v) {
        // Matches the tapped view by id against the views wired in onCreate; an id with no branch
        // does nothing.
        if (v.getId()==R.id.stYszc){
            ARouter.getInstance().build("/PermissionCenter/route/PRIVACY_SETTING_ACTIVITY").navigation();
        }else if (v.getId()==R.id.stYhxy){
            PrivacyWebActivity.start(this, PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL);
        }else if (v.getId()==R.id.stUserFeedBack){
            // Only feedback types 1 and 2 open a screen; any other value leaves the tap with no
            // effect.
            if (SwitchKeyUtils.getFeedbackType() == 1) {
                //意见反馈1
                JumpActivityUtils.goNormalActivity(this, OneFeedbackActivity.class);
            } else if (SwitchKeyUtils.getFeedbackType() == 2) {
                //意见反馈二
                JumpActivityUtils.goNormalActivity(this, TwoFeedbackActivity.class);
            }
        }else if (v.getId()==R.id.stClearCache){
            showCommTipDialog();
        }else if (v.getId()==R.id.stAboutUs){
            JumpActivityUtils.goAboutUsActivity(this);
        }else if (v.getId()==R.id.stContactServer){
            CustomerServiceActivity.start(this);
        }else if (v.getId()==R.id.ivBack){
            finish();
        }else if (v.getId()==R.id.ivDl){
            // Both the login icon and the VIP icon send a logged-out user to the login route; a
            // logged-in user goes to the info route or the open-VIP route respectively.
            if (UserInfoUtils.getInstance().isLogin()) {
                ARouter.getInstance().build("/usermodule/route/USER_INFO_ACTIVITY").navigation();
            } else {
                ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation();
            }
        }else if (v.getId()==R.id.ivVip){
            if (UserInfoUtils.getInstance().isLogin()) {
                ARouter.getInstance().build("/usermodule/route/USER_OPEN_VIP_ACTIVITY").navigation();
            } else {
                ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation();
            }
        }
    }

    private void showCommTipDialog() {
        // Dismisses any earlier dialog first, so repeated taps never leave two confirm dialogs
        // stacked.
        hideCommTipDialog();
        commonTipsDialog = new CommonTipsDialog(this, "你确定要清除缓存吗？");
        commonTipsDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCommTipDialog();
            }
        });
        commonTipsDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCommTipDialog();
                showLoadingDialog();
                // The runnable is posted on the view and runs on the main thread after 1500 ms,
                // then empties the cache folders, hides the loading dialog and shows the toast.
                binding.stClearCache.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CleanUtils.cleanInternalCache();
                        CleanUtils.cleanExternalCache();
                        hideLoadingDialog();
                        ToastUtils.showShort("清理成功");
                    }
                },1500);
            }
        });
        commonTipsDialog.show();
    }

    /**
     * Does nothing when no dialog is open; clearing the field after dismissing makes a second call
     * a no-op.
     */
    private void hideCommTipDialog() {
        if (commonTipsDialog != null) {
            commonTipsDialog.dismiss();
            commonTipsDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open confirm dialog from outliving the window; unregistering
        // stops event from reaching this destroyed screen.
        hideCommTipDialog();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventEntity eventEntity) {
        // Each of the five account codes is checked in its own if, and every one leads to
        // initUserInfo, so any of them refreshes the icon and name; other codes change nothing.
        if (eventEntity.getCode() == EventBusConstants.REGISTER_SUCCESS){
            initUserInfo();
        }
        if (eventEntity.getCode() == EventBusConstants.LOGIN_SUCCESS){
            initUserInfo();
        }
        if (eventEntity.getCode() == EventBusConstants.LOGIN_OUT){
            initUserInfo();
        }
        if (eventEntity.getCode() == EventBusConstants.DELETE_USER){
            initUserInfo();
        }
        if (eventEntity.getCode() == EventBusConstants.UPDATE_USER_INFO){
            initUserInfo();
        }
    }
}
