/*
 * Home screen that wires seven tappable views to actions. The settings icon routes straight to the
 * user settings page; any other tap goes through applyPermission for the storage permissions, then
 * goVideoEdit, which asks PublicFunction whether the feature at a given position may be used, then
 * jumpToGif or jumpToVideo, which open a media picker and route the chosen files onward. A
 * rewarded-ad path (showCommTipDialog, showRecord) uses the reward flag to choose, when the ad
 * closes, between opening a feature and routing to login. The dispose field holds the latest
 * permission subscription so onDestroy can cancel it.
 */
package com.zaltabex.module_host;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.lib_pictureselect.PhotoSelectorBuilder;
import com.zaltabex.lib_pictureselect.config.PhotoConfig;
import com.zaltabex.lib_pictureselect.entity.SelectMediaEntity;
import com.zaltabex.lib_pictureselect.interfaces.OnSelectResultListener;
import com.zaltabex.lib_provider.ProviderManager;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.libbasecoreui.utils.RouteUtils;
import com.zaltabex.libbasecoreui.utils.SelectMediaDataUtils;
import com.zaltabex.module_host.databinding.ActivityMainBinding;
import com.zaltabex.module_host.utils.PermissionTimeUtil;
import com.zaltabex.module_route.MakeGifModuleRoute;
import com.zaltabex.module_route.VideoEditRoute;
import com.sy.module_ad_switch_manager.AdSwitchManger;
import com.sy.module_ad_switch_manager.OnVideoAdListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate before any listener is set; every click handler reads its views from
     * here.
     */
    ActivityMainBinding binding;
    /**
     * Tag passed to loadInteractionAd on every resume.
     */
    private final String NewInteractionAdTag="NewInteractionAdTag";
    /**
     * Holds only the most recent permission subscription, because each request overwrites it;
     * onDestroy disposes it so no permission callback runs after the activity is gone.
     */
    private Disposable dispose;
    private CommonTipsDialog commonTipsDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setStatusBarWhite(this, "#00000000");
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdSwitchManger.showSplashEye(this);
        binding.ivSetting.setOnClickListener(this);
        binding.ivBanner.setOnClickListener(this);
        binding.containerEdit.setOnClickListener(this);
        binding.containerPingjie.setOnClickListener(this);
        binding.containerToGif.setOnClickListener(this);
        binding.containerDaofang.setOnClickListener(this);
        binding.containerTiezhi.setOnClickListener(this);
        // The user module provider may be absent, so the refresh of user info by token is skipped
        // when it is null.
        if (ProviderManager.getInstance().getUserModuleProvider()!=null){
            ProviderManager.getInstance().getUserModuleProvider().updateUserInfoByToken();
        }
        checkAppUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from a feature screen, so the interaction ad is
        // requested again each time. The ad status and VIP flag are read fresh on each call.
        AdSwitchManger.loadInteractionAd(true,SwitchKeyUtils.getAdStatus(), UserInfoUtils.getInstance().isVip(), MainActivity.this,NewInteractionAdTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null until a permission request has been made.
        if (dispose!=null){
            dispose.dispose();
        }
    }

    /**
     * Requests READ_PHONE_STATE on Android 6.0+ when it is not already granted, but only if
     * PermissionTimeUtil allows a prompt. The apply time is saved right after the request is
     * issued, whatever the user answers, so the throttle counts from the prompt itself. The result
     * in the callback is ignored.
     */
    private void applyPhoneStatePermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //android 6.0以上
            RxPermissions rxPermissions = new RxPermissions(this);
            if (rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                //有权限
            } else {
                //没权限 询问授权
                if (PermissionTimeUtil.checkIsShowApplyPermission()) {

                    dispose = rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                }
                            });
                    PermissionTimeUtil.savePermissionApplyTime();
                }
            }
        }
    }

    /**
     * Gatekeeper for every feature tap. Below API 23 it goes straight to goVideoEdit. Otherwise
     * both storage permissions must already be granted. If they are not, a prompt appears only
     * when the stored denial time is older than 172800000 ms (48 h × 3,600,000 ms). A new denial
     * stores the current time, and a grant continues with the same view ID.
     */
    private void applyPermission(int viewID) {
        if (Build.VERSION.SDK_INT >= 23) {
            RxPermissions rxPermissions = new RxPermissions(this);
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                goVideoEdit(viewID);
            } else {
                // The key must match the one written on denial inside the callback below, spelled
                // exactly as it stands.
                long permissionTime = MmkvUtils.mmkv.decodeLong("permissitonTime");
                // 拒绝后两天内不再弹出授权请求
                if (System.currentTimeMillis() - permissionTime > 172800000L) {
                    dispose=rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        goVideoEdit(viewID);
                                    } else {
                                        MmkvUtils.mmkv.encode("permissitonTime", System.currentTimeMillis());
                                        ToastUtils.showShort("开启权限后才可以使用哦");
                                    }
                                }
                            });
                } else {
                    ToastUtils.showShort("请在手机设置中开启 手机存储 权限");
                }
            }
        }else{
            goVideoEdit(viewID);
        }
    }

    /**
     * Maps the tapped view ID to a feature. Each branch calls checkCanUsedByPosition with a
     * position number and true, and opens the feature only when that returns true. The banner and
     * the to-GIF container share position 1 and lead to the same photo picker.
     */
    private void goVideoEdit(int viewID){
        if (viewID == R.id.ivBanner) {//图片转Gif
            if (PublicFunction.checkCanUsedByPosition(1,true)){
                jumpToGif();
            }
        } else if (viewID == R.id.containerToGif) {//图片转Gif
            if (PublicFunction.checkCanUsedByPosition(1,true)){
                jumpToGif();
            }
        } else if (viewID == R.id.containerEdit) {//视频剪辑
            if (PublicFunction.checkCanUsedByPosition(2,true)){
                jumpToVideo(VideoEditRoute.Action.TOOL_VIDEO_CROP, "视频剪辑");
            }
        } else if (viewID == R.id.containerPingjie) {//视频拼接
            if (PublicFunction.checkCanUsedByPosition(3,true)){
                jumpToVideo(VideoEditRoute.Action.TOOL_VIDEO_PINJIE, "视频拼接");
            }
        } else if (viewID == R.id.containerDaofang) {//视频倒放
            if (PublicFunction.checkCanUsedByPosition(3,true)){
                jumpToVideo(VideoEditRoute.Action.TOOL_VIDEO_DAOFANG, "倒放");
            }
        } else if (viewID == R.id.containerTiezhi) {//贴贴纸
            if (PublicFunction.checkCanUsedByPosition(3,true)){
                jumpToVideo(VideoEditRoute.Action.TOOL_VIDEO_STICKER, "贴纸");
            }
        }
    }

    /**
     * Set by onRewardVerify and read in onAdClose to decide whether the ad earned the feature.
     */
    private boolean reward;
    /**
     * Builds a two-button dialog for unlocking a feature. The cancel-side button starts showRecord
     * with the same position; the confirm-side button routes to login via routeToLogin(true).
     */
    private void showCommTipDialog(int position){
       commonTipsDialog = new CommonTipsDialog(this,"观看广告或者开通会员后才可以使用该功能哦","观看广告","开通会员");

        commonTipsDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecord(position);
            }
        });
        commonTipsDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicFunction.routeToLogin(true);
            }
        });
        commonTipsDialog.show();
    }

    /**
     * Loads a rewarded video. Only onRewardVerify and onAdClose have bodies. On close, a verified
     * reward opens the feature for position 1 to 5 (1 GIF, 2 crop, 3 join, 4 reverse, 5 sticker).
     * With no verified reward the user is routed to login. A rewarded position outside 1 to 5 does
     * nothing.
     */
    private void showRecord(int position){
        AdSwitchManger.loadRewardVideoAd(true,SwitchKeyUtils.getAdStatus(), UserInfoUtils.getInstance().isVip(), this, new OnVideoAdListener() {
            @Override
            public void onAdLoadError() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoClick() {

            }

            @Override
            public void onAdClose() {
                if (reward){
                    if (position==1){
                        jumpToGif();
                    } else if (position==2){
                        jumpToVideo(VideoEditRoute.Action.TOOL_VIDEO_CROP, "视频剪辑");
                    }else if (position==3){
                        jumpToVideo(VideoEditRoute.Action.TOOL_VIDEO_PINJIE, "视频拼接");
                    }else if (position==4){
                        jumpToVideo(VideoEditRoute.Action.TOOL_VIDEO_DAOFANG, "倒放");
                    }else if (position==5){
                        jumpToVideo(VideoEditRoute.Action.TOOL_VIDEO_STICKER, "贴纸");
                    }
                }else{
                    PublicFunction.routeToLogin(true);
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onRewardVerify() {
                reward=true;
            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Settings is the only tap that skips the storage permission check.
        if (v.getId() == R.id.ivSetting) {//设置
            ARouter.getInstance().build("/usermodule/route/USER_SETTING_ACTIVITY").navigation();
        }else{
            applyPermission(v.getId());
        }
    }

    /**
     * Opens the picker in photo mode for 1 to 8 images. The result callback collects each entity's
     * target path, in result-list order, and sends the list under the "pathList" extra to the GIF
     * maker route.
     */
    private void jumpToGif() {
        PhotoSelectorBuilder.builder(MainActivity.this)
                .mode(PhotoConfig.Mode.PHOTO)
                .minCount(1)
                .maxCount(8)
                .listener(new OnSelectResultListener<List<SelectMediaEntity>>() {
                    @Override
                    public void onResult(List<SelectMediaEntity> result) {
                        // An ArrayList is built because withStringArrayList takes that type, not a
                        // plain List.
                        ArrayList<String> pathList = new ArrayList<>();
                        for (SelectMediaEntity s : result) {
                            pathList.add(s.getTargetPath());
                        }
                        ARouter.getInstance().build(MakeGifModuleRoute.PIC_MAKE_GIF_ACTIVITY).withStringArrayList("pathList", pathList).navigation();
                    }
                });

    }

    /**
     * Opens the picker for exactly one video. The title doubles as a switch. The video-to-GIF
     * title routes to the frame display screen with the picked video's path. Every other title
     * stores the whole result in SelectMediaDataUtils and routes to the default video activity
     * with the action and title.
     */
    private void jumpToVideo(VideoEditRoute.Action actionName, String titleName) {

        PhotoSelectorBuilder.builder(MainActivity.this)
                .mode(PhotoConfig.Mode.VIDEO)
                .minCount(1)
                .maxCount(1)
                .listener(new OnSelectResultListener<List<SelectMediaEntity>>() {
                    @Override
                    public void onResult(List<SelectMediaEntity> result) {
                        if ("视频转Gif".equals(titleName)) {
                            // get(0) relies on minCount(1), which guarantees at least one picked
                            // item.
                            ARouter.getInstance().build(MakeGifModuleRoute.DISPLAY_FRAMES_ACTIVITY).withString("videoPath", result.get(0).getTargetPath()).navigation();
                        } else {
                            // The picked list is passed through the SelectMediaDataUtils singleton
                            // rather than as a route extra, and it is set before routing.
                            SelectMediaDataUtils.getInstance().setClipMediaList(result);
                            RouteUtils.routeDefaultVideoActivity(actionName, titleName);
                        }
                    }
                });


    }

}
