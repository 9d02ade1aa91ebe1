/*
 * Lets the user pick a time range on a clip track and cuts the selected video down to that range.
 * initView fills the track with the selected media's full length. The chosen bounds, in
 * milliseconds, live in two fields that the left and right slider callbacks keep up to date.
 * Pressing the crop button runs the cut from those fields on an IO thread. The result then goes
 * back on the main thread, either handing the new file to the editor activity for output and
 * playback or showing the error in a toast.
 */
package com.zenvatro.modulefreevideoedit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.banshengyanyu.bottomtrackviewlib.clip.ScrollClipVideoTrackView;
import com.banshengyanyu.bottomtrackviewlib.interfaces.ClipVideoListener;
import com.banshengyanyu.bottomtrackviewlib.utils.NumsUtils;
import com.banshengyanyu.bottomtrackviewlib.utils.TimeUtils;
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

public class VideoCropFragment extends BaseVideoEditorFragment {

    @BindView(R2.id.video_track_view)
    ScrollClipVideoTrackView videoTrackView;
    @BindView(R2.id.tvCutStartTime)
    TextView tvCutStartTime;
    @BindView(R2.id.tvCutEnnTime)
    TextView tvCutEnnTime;
    @BindView(R2.id.btnVideoCrop)
    Button btnVideoCrop;

    /**
     * Start of the kept range in milliseconds; the slider callbacks write it on the main thread
     * and the cut reads it on an IO thread.
     */
    private long cutVStartTime;
    /**
     * End of the kept range in milliseconds; the cut length is this value minus cutVStartTime.
     */
    private long cutVEndTime;

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        // The track is put in clip mode and spans the whole video, from 0 to its duration;
        // initInfo gets getAndroidQPath for display, while the cut later reads getTargetPath.
        videoTrackView.setClipVideoMode(TrackModel.ClipVideoMode.OPERATION);
        videoTrackView.setMode(TrackModel.ClipMode.CLIP);
        videoTrackView.initInfo(selectMediaEntity.getAndroidQPath(), selectMediaEntity.getDuration(), true, 0, selectMediaEntity.getDuration(), 1f);

        // Before any slider moves, the labels and both fields describe the whole video, so
        // pressing crop straight away cuts from 0 to the full duration.
        tvCutStartTime.setText("00:00");
        tvCutEnnTime.setText(TimeUtils.msecToTime(selectMediaEntity.getDuration()));
        cutVStartTime = 0;
        cutVEndTime = selectMediaEntity.getDuration();

        videoTrackView.setClipVideoListener(new ClipVideoListener() {
            @Override
            public void clipLeftSliderChange(long position, long leftValue, long rightValue, long left_offset, long currentRulerOffset) {
                tvCutStartTime.setText(TimeUtils.msecToTime(leftValue));
                tvCutEnnTime.setText(TimeUtils.msecToTime(rightValue));
                cutVStartTime = leftValue;
                cutVEndTime = rightValue;
            }

            @Override
            public void clipRightSliderChange(long position, long leftValue, long rightValue, long left_offset, long currentRulerOffset) {
                tvCutStartTime.setText(TimeUtils.msecToTime(leftValue));
                tvCutEnnTime.setText(TimeUtils.msecToTime(rightValue));
                cutVStartTime = leftValue;
                cutVEndTime = rightValue;
            }

            // Split and crop-pair slider events are not used on this screen and change nothing.
            @Override
            public void splitFirstSliderChange(long position, long leftValue, long rightValue, long left_offset, long currentRulerOffset) {

            }

            @Override
            public void splitSecondSliderChange(long position, long leftValue, long rightValue, long left_offset, long currentRulerOffset) {

            }

            @Override
            public void cropFirstLeftSliderChange(long position, long leftValue, long rightValue, long left_offset, long currentRulerOffset) {

            }

            @Override
            public void cropFirstRightSliderChange(long position, long leftValue, long rightValue, long left_offset, long currentRulerOffset) {

            }

            @Override
            public void cropSecondLeftSliderChange(long position, long leftValue, long rightValue, long left_offset, long currentRulerOffset) {

            }

            @Override
            public void cropSecondRightSliderChange(long position, long leftValue, long rightValue, long left_offset, long currentRulerOffset) {

            }
        });

        btnVideoCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCropVideo();
            }
        });

    }

    private void changeCropVideo(){
        // The dialog shown here is hidden in both onNext and onError, the only two signals this
        // emitter sends.
        showLoadingDialog("处理中...", true);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Milliseconds become seconds: a range of 1500 to 4250 ms gives a start of 1.5 and
                // a duration of (4250 - 1500) / 1000 = 2.75, each passed through
                // NumsUtils.formatTwoDecimal.
                float startTime = NumsUtils.formatTwoDecimal(cutVStartTime / 1000f);
                float durationTime = NumsUtils.formatTwoDecimal((cutVEndTime-cutVStartTime) / 1000f);
                String cropPath = videoEditor.executeCutVideo(selectMediaEntity.getTargetPath(),startTime,durationTime);
                // A null or empty path from the editor counts as failure.
                if(TextUtils.isEmpty(cropPath)){
                    emitter.onError(new Throwable("视频裁剪失败！"));
                }else{
                    emitter.onNext(cropPath);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        ToastUtils.showShort("视频裁剪成功");
                        // The cut file becomes the editor activity's output and is reloaded into
                        // its player before the dialog is hidden.
                        getVideoEditorActivity().setOutVideoPath(s);
                        getVideoEditorActivity().resetPlayData(s);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // toString on a plain Throwable gives the class name, a colon and the
                        // message, so the toast reads "java.lang.Throwable: 视频裁剪失败！".
                        ToastUtils.showShort(e.toString());
                        hideLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_video_crop;
    }

}
