/*
 * Changes the playback speed of the selected clip. The left value of the range seek bar sets
 * currentSpeed and its label, and the start button pauses the player and launches
 * changeSpeedVideo. That method runs the speed change on an io thread. Back on the main thread it
 * either installs the new file in the host activity or shows the error in a toast, and it closes
 * the loading dialog either way.
 */
package com.zenvatro.modulefreevideoedit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.utils.NumsUtils;
import com.zenvatro.modulefreevideoedit.R;
import com.zenvatro.modulefreevideoedit.R2;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 视频变速
 */
public class VideoSpeedFragment extends BaseVideoEditorFragment {

    @BindView(R2.id.tvCurrent)
    TextView tvCurrent;
    @BindView(R2.id.rangeSeekBar)
    RangeSeekBar rangeSeekBar;
    @BindView(R2.id.btnStartChangeSpeed)
    Button btnStartChangeSpeed;
    /**
     * This default is used if the bar is never moved, and each range change replaces it.
     */
    private float currentSpeed = 0.1f;

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this,getContentView());
        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only the left thumb is read. isFromUser is ignored, so programmatic changes to
                // the bar also update the speed. The value passes through
                // NumsUtils.formatTwoDecimal before it is stored and shown.
                currentSpeed = NumsUtils.formatTwoDecimal(leftValue);
                // Concatenating with an empty string turns the float into text, so 1.5f shows as
                // 1.5.
                tvCurrent.setText(""+currentSpeed);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        btnStartChangeSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is paused before the job starts, and nothing in this class resumes
                // it. resetPlayData later loads the new file.
                getVideoEditorActivity().pause();
                changeSpeedVideo();
            }
        });
    }

    private void changeSpeedVideo() {
        showLoadingDialog("处理中...",true);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // currentSpeed is read on the io thread when the job runs, not captured at
                // click time.
                final String speedPath =  videoEditor.executeAdjustVideoSpeed(selectMediaEntity.getTargetPath(),currentSpeed);
                // A null or empty path is the only failure signal apart from a thrown exception,
                // which Observable.create also routes to onError.
                if(TextUtils.isEmpty(speedPath)){
                    emitter.onError(new Throwable("视频变速失败！"));
                }else {
                    emitter.onNext(speedPath);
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
                        ToastUtils.showShort("视频变速成功");
                        // The new file becomes both the activity's output path and the clip being
                        // played.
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

    @Override
    public int getContentViewId() {
        return R.layout.fragment_video_speed;
    }
}
