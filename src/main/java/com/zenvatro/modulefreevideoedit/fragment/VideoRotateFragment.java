/*
 * Rotates the selected clip by a fixed angle chosen from three buttons. onClick maps the tapped
 * view to 90, 180 or 270 degrees, and changeRotateVideo runs the rotation on an io thread. On
 * success the host activity takes the new file as its output path and replays it. On failure the
 * error is shown in a toast, and the loading dialog is closed in both cases.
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

public class VideoRotateFragment extends BaseVideoEditorFragment {


    @Override
    public void initView(Bundle savedInstanceState) {
        // This bind call attaches the three click handlers, which route iv90, iv180 and iv270 to
        // onClick.
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_video_rotate;
    }

    @OnClick({R2.id.iv90, R2.id.iv180, R2.id.iv270})
    public void onClick(View view) {
        // Ids are compared with R constants rather than R2. Any view other than the three leaves
        // the clip untouched.
        if (view.getId() == R.id.iv90) {
            changeRotateVideo(90);
        } else if (view.getId() == R.id.iv180) {
            changeRotateVideo(180);
        } else if (view.getId() == R.id.iv270) {
            changeRotateVideo(270);
        }
    }

    private void changeRotateVideo(final float angle) {
        showLoadingDialog("处理中...",true);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The angle arrives as a float, so a tap on iv180 sends 180.0. A null or empty
                // result path is treated as failure.
                final String rotatePath =  videoEditor.executeRotateAngle(selectMediaEntity.getTargetPath(),angle);
                if(TextUtils.isEmpty(rotatePath)){
                    emitter.onError(new Throwable("视频旋转失败！"));
                }else {
                    emitter.onNext(rotatePath);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // observeOn delivers this on the main thread, so the toast and activity
                        // calls are made directly.
                        ToastUtils.showShort("视频旋转成功");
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
                });
    }
}
