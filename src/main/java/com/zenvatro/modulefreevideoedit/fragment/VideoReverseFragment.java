/*
 * Reverses the selected clip when its button is pressed. handlerVideoReverse shows a loading
 * dialog, runs the reversal on an io thread and hands the resulting file to the host activity for
 * output and playback. The success and failure paths both close the dialog on the main thread.
 */
package com.zenvatro.modulefreevideoedit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class VideoReverseFragment extends BaseVideoEditorFragment {
    @BindView(R2.id.btnVideoReverse)
    Button btnVideoReverse;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binding must come before the listener is set, because btnVideoReverse stays null until
        // ButterKnife fills it from the content view.
        ButterKnife.bind(this, getContentView());
        btnVideoReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlerVideoReverse();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_video_reverse;
    }

    private void handlerVideoReverse() {
        showLoadingDialog("处理中...",true);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // This runs on an io thread. A null or empty path counts as failure, and
                // Observable.create also routes any exception thrown here to onError.
                final String avReverseDes =  videoEditor.executeAVReverse(selectMediaEntity.getTargetPath());
                if(TextUtils.isEmpty(avReverseDes)){
                    emitter.onError(new Throwable("视频倒放失败！"));
                }else {
                    emitter.onNext(avReverseDes);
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
                        hideLoadingDialog();
                        getVideoEditorActivity().setOutVideoPath(s);
                        getVideoEditorActivity().resetPlayData(s);
                        ToastUtils.showShort("视频倒放成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                        // The toast shows the Throwable's toString, so the user sees the exception
                        // class name followed by the message.
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
