/*
 * Makes a mirrored copy of the selected video, flipped horizontally or vertically depending on
 * which of two buttons is tapped. The click handler maps the button to a type code.
 * changeJingxiangVideo then runs the matching editor call on an IO thread and, on the main thread,
 * hands the new file to the editor activity or shows the error. The loading dialog is hidden in
 * both cases.
 */
package com.zenvatro.modulefreevideoedit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zenvatro.modulefreevideoedit.R;
import com.zenvatro.modulefreevideoedit.R2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VideoJingxiangFragment extends BaseVideoEditorFragment {

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this,getContentView());
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_video_jingxiang;
    }

    // 1: horizontal mirror, 2: vertical mirror
    @OnClick({R2.id.shuiping, R2.id.chuizhi})
    public void onClick(View view){
        if(view.getId()==R.id.shuiping){
            changeJingxiangVideo(1);
        }else if(view.getId()==R.id.chuizhi){
            changeJingxiangVideo(2);
        }
    }

    /**
     * type is expected to be 1 or 2; any other value leaves mirrorPath empty and ends in the error
     * branch.
     */
    private void changeJingxiangVideo(int type){
        showLoadingDialog("处理中...", true);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Starting empty makes an unmatched type and a null or empty editor result fall
                // into the same failure check.
                String mirrorPath = "";
                if(type==1) {
                    mirrorPath = videoEditor.executeVideoMirrorH(selectMediaEntity.getTargetPath());
                }else if(type==2) {
                    mirrorPath = videoEditor.executeVideoMirrorV(selectMediaEntity.getTargetPath());
                }
                if(TextUtils.isEmpty(mirrorPath)){
                    emitter.onError(new Throwable("视频镜像失败！"));
                }else{
                    emitter.onNext(mirrorPath);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        ToastUtils.showShort("视频镜像成功");
                        // On success the mirrored file becomes the activity's output and is
                        // reloaded into its player.
                        getVideoEditorActivity().setOutVideoPath(s);
                        getVideoEditorActivity().resetPlayData(s);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.toString());
                        hideLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }
}
