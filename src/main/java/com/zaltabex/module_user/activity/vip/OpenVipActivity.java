/*
 * Runs the VIP purchase screen. It loads goods through the user view model, shows them in a
 * horizontal price list, tracks the chosen good and payment channel, and starts payment through
 * the view model when the open button is tapped. Channel buttons are shown or hidden from switch
 * settings, and a good with vip_type above 100 forces Alipay. A successful payment can arrive
 * through EventBus, through the view model's otherStatusData, or on a return to the screen under
 * WeChat pay type 2, and each of these ends in handlerPaySuccess, which refreshes user info after
 * a delay.
 */
package com.zaltabex.module_user.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.lib_data.entity.goods.GoodsEntity;
import com.zaltabex.lib_data.entity.goods.SignStatusEntity;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.listener.OnBaseClick;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.CommonUtils;
import com.zaltabex.libbasecoreui.utils.CustomItemDecoration;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.libbasecoreui.utils.QuickClickUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.module_user.R;
import com.zaltabex.module_user.activity.UserViewModelBaseActivity;
import com.zaltabex.module_user.adapter.VipPriceAdapter;
import com.zaltabex.module_user.databinding.ActivityOpenVipBinding;
import com.zaltabex.module_user.dialog.SubscribeDialog;
import com.zaltabex.module_user.model.UserViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenVipActivity extends UserViewModelBaseActivity implements View.OnClickListener {
    int funType = 0;
    int parameterFrom = 0;
    ActivityOpenVipBinding binding;
    private List<GoodsEntity> goodsEntityList;
    private VipPriceAdapter vipPriceAdapter;
    private GoodsEntity currentGood;
    /**
     * The selected channel constant starts as "-1", and initData sets it to Alipay before any
     * click can reach checkPay, which treats every value other than the Alipay constant as WeChat.
     */
    private String payChannel = "-1";
    private int payChannelType = 1;
    /**
     * Created with the activity and returned by setBaseViewModel, so the base class and this
     * screen share one instance.
     */
    private final UserViewModel userViewModel = new UserViewModel();

    /**
     * Set just before a payment check starts and cleared on every onResume, so only the first
     * resume after starting payment can act on it.
     */
    public boolean isPay = false;

    @Override
    public BaseViewModel setBaseViewModel() {
        return userViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOpenVipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Paired with the unregister in onDestroy; event() receives payment results only while
        // registered.
        EventBus.getDefault().register(this);
        binding.myActionBar.setLeftIconClick(new OnBaseClick<Integer>() {
            @Override
            public void onClick(Integer data) {
                onBackPressed();
            }
        });
        binding.myActionBar.setRightTextClick(new OnBaseClick<Integer>() {
            @Override
            public void onClick(Integer data) {
                PrivacyWebActivity.start(OpenVipActivity.this, PrivacyConstantsUtils.ProtocolType.BUY_PROTOCOL);
            }
        });
        registerObserver();
        initData();
        if (userViewModel != null) {
            // Handles a subscription result carried by the launch intent, using whatever good is
            // current at this point; onNewIntent does the same when an existing instance is
            // relaunched.
            userViewModel.handlerZfbSubscribeResult(getIntent(), this, currentGood);
        }
        //根据支付渠道判断显示支付方式
        payChannelshow();
    }

    /**
     * 初始化页面部件
     */
    private void initData() {
        // When not logged in, the screen shows a toast and finishes, with no adapter and no goods
        // request; the click listeners below are still attached.
        if (UserInfoUtils.getInstance().isLogin()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.vipRecyclerView.setLayoutManager(linearLayoutManager);
            binding.vipRecyclerView.addItemDecoration(new CustomItemDecoration(this, ConvertUtils.dp2px(2), ConvertUtils.dp2px(6)));
            goodsEntityList = new ArrayList<>();
            vipPriceAdapter = new VipPriceAdapter(this, goodsEntityList);
            // A tap on a price row makes that good current, shows its price and re-evaluates the
            // renewal text and channel buttons.
            vipPriceAdapter.setOnItemClick((position, data) -> {
                currentGood = data;
                binding.tvPayMoney.setText("" + currentGood.getGoods_price());
                initSubscribeText();
            });
            binding.vipRecyclerView.setAdapter(vipPriceAdapter);
            // Results arrive through the goodsList observer set up in registerObserver.
            userViewModel.getGoodsList(this);
        } else {
            ToastUtils.showShort("未登录");
            finish();
        }
        // 支付宝支付
        binding.btnAliPay.setOnClickListener(this);
        binding.btnWechatPay.setOnClickListener(this);
        binding.ivKt.setOnClickListener(this);
        // Alipay is the default channel; payChannelshow may switch it to WeChat under mode 2.
        btnPayWayChecked(AppConfigInfo.PAY_CHANNEL_ZFB, true);
        checkWechatPayOpen();
    }

    /**
     * 根据支付渠道判断显示支付方式
     * payChannelType 1 微信支付宝都显示   2仅显示微信支付   3仅显示支付宝支付
     */
    private void payChannelshow() {
        payChannelType = SwitchKeyUtils.getPayChannelType();
        System.out.println("payChannelType==========" + payChannelType);
        if (payChannelType == 1) {
            binding.btnAliPay.setVisibility(View.VISIBLE);
            binding.btnWechatPay.setVisibility(View.VISIBLE);
        } else if (payChannelType == 2) {
            // Modes 2 and 3 also select the one visible channel, so the selection matches the
            // button the user can see.
            btnPayWayChecked(AppConfigInfo.PAY_CHANNEL_WECHAT, false);
            binding.btnAliPay.setVisibility(View.GONE);
            binding.btnWechatPay.setVisibility(View.VISIBLE);
        } else if (payChannelType == 3) {
            btnPayWayChecked(AppConfigInfo.PAY_CHANNEL_ZFB, true);
            binding.btnAliPay.setVisibility(View.VISIBLE);
            binding.btnWechatPay.setVisibility(View.GONE);
        } else {
            binding.btnAliPay.setVisibility(View.VISIBLE);
            binding.btnWechatPay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps, and every tap until a good is selected, because payment needs
        // currentGood.
        if (QuickClickUtils.isFastClick()) {
            return;
        }
        if (currentGood == null) {
            return;
        }
        if (v.getId() == R.id.btnAliPay) {
            btnPayWayChecked(AppConfigInfo.PAY_CHANNEL_ZFB, true);
        } else if (v.getId() == R.id.btnWechatPay) {
            btnPayWayChecked(AppConfigInfo.PAY_CHANNEL_WECHAT, false);
        } else if (v.getId() == R.id.ivKt) {
            checkPay();
        }
    }

    /**
     * 支付方式切换功能
     */
    private void btnPayWayChecked(String payType, boolean isChecked) {
        // isChecked true selects the Alipay button and clears btnWx, and false does the reverse,
        // so exactly one of the two looks selected.
        payChannel = payType;
        binding.btnAliPay.setSelected(isChecked);
        binding.btnWx.setSelected(!isChecked);
    }

    /**
     * 检测支付环境，根据参数进行进一步支付
     */
    private void checkPay() {
        // Example: a payChannel of "-1" and the WeChat constant both take the else branch and
        // require WeChat to be installed.
        if (TextUtils.equals(payChannel, AppConfigInfo.PAY_CHANNEL_ZFB)) {
            if (CommonUtils.checkAliPayInstalled(this)) {
                checkUserIsSubscribeActive();
            } else {
                showToast("请先安装支付宝客户端！");
            }
        } else {
            if (CommonUtils.isWeixinAvilible(this)) {
                checkUserIsSubscribeActive();
            } else {
                showToast("请先安装微信客户端！");
            }
        }
    }

    private void checkWechatPayOpen() {
        if (SwitchKeyUtils.getWechatPayType() == 2) {
            binding.btnWechatPay.setVisibility(View.VISIBLE);
        } else {
            // Unless the WeChat pay switch is 2, the WeChat button keeps its layout space but is
            // invisible when the configured app id or secret starts with "xxxx".
            if (AppConfigInfo.WECHAT_APP_ID.startsWith("xxxx") || AppConfigInfo.WECHAT_APP_SECRET.startsWith("xxxx")) {
                binding.btnWechatPay.setVisibility(View.INVISIBLE);
            } else {
                binding.btnWechatPay.setVisibility(View.VISIBLE);
            }
        }
        // Called last, so the channel-mode setting overrides the visibility set above.
        payChannelshow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (userViewModel != null) {
            userViewModel.handlerZfbSubscribeResult(intent, this, currentGood);
        }
    }

    /**
     * 功能对用户的支付状态进行核验
     */
    private void checkUserIsSubscribeActive() {
        // Forever VIPs are stopped here. Others get isPay set, so onResume can react when the user
        // comes back to this screen, and then the good and channel go to the view model.
        if (UserInfoUtils.getInstance().isForeverVip()) {
            ToastUtils.showLong("您已是永久会员，无须再开通！");
        } else {
            if (userViewModel != null) {
                isPay = true;
                userViewModel.checkIsSubscribeZfbActive(this, currentGood, payChannel);
            }
        }
    }


    /**
     * 对连续续费的goods进行说明
     * 连续包月使用支付宝付款
     */
    private void initSubscribeText() {
        // Goods with vip_type above 100 get the renewal line, hide WeChat and force Alipay; others
        // hide the line and restore WeChat visibility through checkWechatPayOpen.
        if (currentGood.getVip_type() > 100) {
            binding.tvSubscribe.setVisibility(View.VISIBLE);
            binding.btnWechatPay.setVisibility(View.INVISIBLE);
            payChannel = AppConfigInfo.PAY_CHANNEL_ZFB;
            btnPayWayChecked(AppConfigInfo.PAY_CHANNEL_ZFB, true);
            // The span covers the last six characters, which are exactly 《订阅须知》, so only that
            // title opens SubscribeDialog whatever the renew price length.
            String tips = "到期自动续费：" + "¥" + currentGood.getRenew_price() + "  可随时取消 《订阅须知》";
            SpannableStringBuilder builder = new SpannableStringBuilder(tips);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(OpenVipActivity.this, R.color.vipCenterSubTextColor));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    new SubscribeDialog(OpenVipActivity.this).show();
                }
            }, tips.length() - 6, tips.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            binding.tvSubscribe.setText(builder);
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            binding.tvSubscribe.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            binding.tvSubscribe.setVisibility(View.INVISIBLE);
            checkWechatPayOpen();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventEntity event) {
        // Delivered on the main thread; an error only dismisses the loading dialog, while a
        // success starts the delayed user refresh.
        if (event.getCode() == EventBusConstants.PAY_ERROR) {
            hideLoadingDialog();
        }
        if (event.getCode() == EventBusConstants.PAY_SUCCESS) {
            handlerPaySuccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog still showing, such as one left by a pending refresh.
        hideLoadingDialog();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 注册所有的事件订阅
     */
    private void registerObserver() {

        userViewModel.goodsList.observe(this, new Observer<List<GoodsEntity>>() {
            @Override
            public void onChanged(List<GoodsEntity> goodsList) {
                goodsEntityList = goodsList;
                // Expects a non-empty list, since get(0) throws on an empty one; the first good
                // becomes current, matching the adapter's default highlight at position 0.
                currentGood = goodsEntityList.get(0);
                binding.tvPayMoney.setText("" + currentGood.getGoods_price());
                initSubscribeText();
                if (vipPriceAdapter != null) {
                    // The adapter takes the same list reference, and its highlighted position is
                    // left unchanged.
                    vipPriceAdapter.refreshData(goodsEntityList);
                }
            }
        });

        userViewModel.otherStatusData.observe(this, otherCodeData -> {
            // Code 2 is handled as a paid result; code 1 and any other code change nothing.
            if (otherCodeData.getCode() == 2) {
                handlerPaySuccess();
            } else if (otherCodeData.getCode() == 1) {

            }
        });

        userViewModel.signStatus.observe(this, new Observer<SignStatusEntity>() {
            @Override
            public void onChanged(SignStatusEntity signInfo) {
            }
        });
    }


    /**
     * 等待服务器刷新支付结果，延迟后更新用户信息
     */
    private void handlerPaySuccess() {
        showLoadingDialog();
        // Waits 1000 ms before updateUserInfo. The post goes through ivKt, so it runs on the main
        // thread and reads currentGood as it is when it fires.
        binding.ivKt.postDelayed(() -> userViewModel.updateUserInfo(this, currentGood), 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A return to the screen after starting a payment counts as success only under WeChat pay
        // type 2; the flag is cleared either way, so later resumes do nothing.
        if (isPay && SwitchKeyUtils.getWechatPayType() == 2) {
            handlerPaySuccess();
        }
        isPay = false;
    }
}
