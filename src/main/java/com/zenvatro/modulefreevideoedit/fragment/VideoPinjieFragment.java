/*
 * Joins videos end to end. Tapping the add button sets up a picker for a single video, whose
 * result is passed to the clip list held by SelectMediaDataUtils. Tapping the join button reads
 * that list on an IO thread, collects each entry's target path in list order and concatenates them
 * through the editor. The joined file is handed to the editor activity for output and playback; an
 * empty list and an empty result end in the same error toast.
 */
package com.zenvatro.modulefreevideoedit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.lib_pictureselect.PhotoSelectorBuilder;
import com.zaltabex.lib_pictureselect.config.PhotoConfig;
import com.zaltabex.lib_pictureselect.entity.SelectMediaEntity;
import com.zaltabex.lib_pictureselect.interfaces.OnSelectResultListener;
import com.zaltabex.libbasecoreui.utils.SelectMediaDataUtils;
import com.zenvatro.modulefreevideoedit.R;
import com.zenvatro.modulefreevideoedit.R2;
import com.zenvatro.modulefreevideoedit.activity.VideoEditorActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频拼接
 */
public class VideoPinjieFragment extends BaseVideoEditorFragment {

    /**
     * Set in initView by casting the host activity, so hosting this fragment in any other activity
     * makes initView throw ClassCastException.
     */
    private VideoEditorActivity activity;

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        activity = (VideoEditorActivity) getActivity();
    }

    @OnClick({R2.id.ivAddVideo, R2.id.btnVideoPinjie})
    public void onClick(View view) {
        if (view.getId() == R.id.ivAddVideo) {
            // The picker is configured for video only, with a minimum and maximum of one item;
            // each pick's result is passed to addClipMediaList.
            PhotoSelectorBuilder.builder(getActivity())
                    .mode(PhotoConfig.Mode.VIDEO)
                    .minCount(1)
                    .maxCount(1)
                    .listener(new OnSelectResultListener<List<SelectMediaEntity>>() {
                        @Override
                        public void onResult(List<SelectMediaEntity> response) {
                            SelectMediaDataUtils.getInstance().addClipMediaList(response);
                        }
                    });
        } else if (view.getId() == R.id.btnVideoPinjie) {
            changePinjieVideo();
        }
    }

    private void changePinjieVideo() {
        showLoadingDialog("处理中...", true);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The list comes from a process-wide singleton and is read here on the IO thread,
                // after all picks made so far.
                List<SelectMediaEntity> videoList = SelectMediaDataUtils.getInstance().getClipMediaList();
                // A null or empty list fails before the editor is called.
                if (videoList != null && videoList.size() > 0) {
                    // Paths are added in the list's order and passed in that order, so picks A
                    // then B give [A, B].
                    ArrayList<String> pathList = new ArrayList<>();
                    for (SelectMediaEntity media : videoList) {
                        pathList.add(media.getTargetPath());
                    }
                    String videoPath = videoEditor.executeConcatDiffentMp4(pathList, true);
                    // A null or empty joined path counts as failure, with the same message as an
                    // empty list.
                    if (TextUtils.isEmpty(videoPath)) {
                        emitter.onError(new Throwable("视频拼接失败！"));
                    } else {
                        emitter.onNext(videoPath);
                    }
                } else {
                    emitter.onError(new Throwable("视频拼接失败！"));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        ToastUtils.showShort("视频拼接成功");
                        // The joined file becomes the activity's output and is reloaded into its
                        // player before the dialog is hidden.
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
        return R.layout.fragment_video_pinjie;
    }

}
