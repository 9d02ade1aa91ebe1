/*
 * Records a voice-over from the microphone and merges it into the selected video. initView
 * configures the shared RecordManager recorder and registers a result listener. The start and stop
 * icons drive recording, swap which icon is visible and run a 100 ms ticker that shows the elapsed
 * time. When the recorder hands over its file, the listener stores the path and runs the merge on
 * an IO thread, then passes the resulting video to the editor activity. isRecord, the ticker's
 * Disposable and the listener together let onDestroyView end an active take without merging it.
 */
package com.zenvatro.modulefreevideoedit.fragment;

import android.Manifest;
import android.media.AudioFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.banshengyanyu.bottomtrackviewlib.utils.TimeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.utils.StoragePathUtil;
import com.zenvatro.modulefreevideoedit.R;
import com.zenvatro.modulefreevideoedit.R2;
import com.lansosdk.videoeditor.AudioEditor;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 视频配音
 */
public class VideoDubbingFragment extends BaseVideoEditorFragment {
    @BindView(R2.id.ivStartRecord)
    ImageView ivStartRecord;
    @BindView(R2.id.ivStopRecord)
    ImageView ivStopRecord;
    @BindView(R2.id.tvCurrentTime)
    TextView tvCurrentTime;
    /**
     * Handle of the running elapsed-time ticker; null until the first recording starts.
     */
    private Disposable disposable;
    /**
     * Elapsed recording time in milliseconds, raised by 100 on each tick.
     */
    private long currentDuration;
    /**
     * Path of the last finished recording; the result listener sets it just before the merge reads
     * it.
     */
    private String recordPath = "";
    /**
     * True between start and stop; onDestroyView uses it to decide whether the recorder must be
     * halted.
     */
    private Boolean isRecord = false;
    private AudioEditor audioEditor;

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this,getContentView());

        audioEditor = new AudioEditor();
        // RecordManager is reached through getInstance, so these settings apply to the shared
        // recorder: MP3 output, a 16000 Hz sample rate and 16-bit PCM encoding, with files written
        // to the video cache folder.
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(16000));
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        RecordManager.getInstance().changeRecordDir(StoragePathUtil.getVideoMakeCachePath(getApplicationContext()));
        // Each finished take goes straight into addAudioToVideo, so stopping a recording is what
        // starts the merge.
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                recordPath = result.getPath();
                LogUtils.d("录音文件："+recordPath);
                addAudioToVideo();
            }
        });
    }

    private void addAudioToVideo(){
        showLoadingDialog("处理中...", true);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Runs on the IO thread against the selected video's target path and the
                // recordPath set by the listener; a null or empty result counts as failure.
                String outPath = audioEditor.executeVideoMergeAudio(selectMediaEntity.getTargetPath(),recordPath,0,2);
                if(TextUtils.isEmpty(outPath)){
                    emitter.onError(new Throwable("视频配音失败！"));
                }else{
                    emitter.onNext(outPath);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        ToastUtils.showShort("视频配音成功");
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

    @Override
    public int getContentViewId() {
        return R.layout.fragment_video_dubbing;
    }

    @OnClick({R2.id.ivStartRecord, R2.id.ivStopRecord})
    public void OnClick(View view){
        // The two icons share this handler and are told apart by view id.
        if(view.getId()== R.id.ivStartRecord){
            startRecord();
        }else if(view.getId()== R.id.ivStopRecord){
            stopRecord();
        }
    }

    /**
     * Only one of the two icons is visible at a time: the start icon when idle, the stop icon
     * while recording.
     */
    private void setPlayStatus() {
        ivStartRecord.setVisibility(View.VISIBLE);
        ivStopRecord.setVisibility(View.GONE);
    }

    private void setPauseStatus() {
        ivStartRecord.setVisibility(View.GONE);
        ivStopRecord.setVisibility(View.VISIBLE);
    }

    //开始录音
    private void startRecord() {
        //暂停视频播放
        getVideoEditorActivity().pause();

        // Below M no runtime permission is requested, so recording starts at once. On M and above
        // it starts directly when RECORD_AUDIO is already held; otherwise it starts once the
        // request is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermission = new RxPermissions(this);
            if (rxPermission.isGranted(Manifest.permission.RECORD_AUDIO)) {
                // Every branch that starts recording runs the same four steps in the same order:
                // flag, recorder, ticker, icons.
                isRecord = true;
                RecordManager.getInstance().start();
                startCountDownTime();
                setPauseStatus();
            } else {
                // If the request is denied, nothing starts and the start icon stays visible.
                rxPermission.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                                    if (granted) {
                                        isRecord = true;
                                        RecordManager.getInstance().start();
                                        startCountDownTime();
                                        setPauseStatus();
                                    }
                                }
                        );
            }
        }else{
            isRecord = true;
            RecordManager.getInstance().start();
            startCountDownTime();
            setPauseStatus();
        }
    }

    //结束录音
    private void stopRecord() {
        // This method only ends the take and resets the UI; the merge is started by the listener
        // registered in initView.
        isRecord = false;
        RecordManager.getInstance().stop();
        ToastUtils.showShort(getString(R.string.record_complete));
        setPlayStatus();
        cancelDownTime();
    }

    private void startCountDownTime(){
        // Cancelling first means a second start cannot leave two tickers both adding to
        // currentDuration.
        cancelDownTime();
        currentDuration = 0;
        // The first tick fires with no delay, so after one second of real time 11 ticks (at 0,
        // 100, … 1000 ms) have shown 1100 ms. Ticks are observed on the main thread, so setText
        // runs there.
        Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so cancelDownTime can stop this ticker.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        currentDuration = (currentDuration + 100);
                        tvCurrentTime.setText(TimeUtils.msecToTime(currentDuration));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void cancelDownTime(){
        // Null until the first recording starts, so stopping or leaving before then disposes
        // nothing.
        if(disposable != null){
            disposable.dispose();
        }
    }

    /**
     * Leaving the screen while recording stops the timer and the recorder, and drops the take.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelDownTime();
        if (isRecord) {
            // The listener is cleared before stop, so the recorder's result cannot start a merge
            // for a view that is already destroyed.
            RecordManager.getInstance().setRecordResultListener(null);
            RecordManager.getInstance().stop();
        }
    }

}
