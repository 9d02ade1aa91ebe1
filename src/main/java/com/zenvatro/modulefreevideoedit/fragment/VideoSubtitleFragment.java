/*
 * Burns a subtitle into the selected clip. addSubtitle hands the trimmed text and the current
 * colour to the host activity. exportSubtitle takes a SubtitleInfo holding position, scale, angle
 * and canvas size, draws the text into a bitmap of that size, scales the bitmap to the clip's
 * resolution and writes it to temp.png in the video cache folder. handlerVideo then overlays that
 * image on an io thread. On success it updates the player, passes the result to saveVideoToCamera
 * and finishes the activity.
 */
package com.zenvatro.modulefreevideoedit.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.BaseApplication;
import com.zaltabex.libbasecoreui.utils.NumsUtils;
import com.zaltabex.libbasecoreui.utils.StoragePathUtil;
import com.zenvatro.modulefreevideoedit.R;
import com.zenvatro.modulefreevideoedit.R2;
import com.zenvatro.modulefreevideoedit.subtitle.SubtitleInfo;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 视频添加字幕
 */
public class VideoSubtitleFragment extends BaseVideoEditorFragment {

    @BindView(R2.id.vTextColor)
    View vTextColor;

    @BindView(R2.id.etInputSubtitle)
    EditText etInputSubtitle;

    @BindView(R2.id.btnAddSubtitle)
    Button btnAddSubtitle;

    /**
     * Starts as white and changes only through setColor.
     */
    private int currentColor = Color.WHITE;

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this,getContentView());
        vTextColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Of the two setColor calls the later one wins, so the picker opens on white.
                ColorPickerDialog.newBuilder()
                        .setColor(Color.RED)
                        .setColor(Color.WHITE)
                        .show(getActivity());
            }
        });
        btnAddSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSubtitle();
            }
        });
    }

    /**
     * Keeps the swatch and the colour that addSubtitle passes on in step.
     */
    public void setColor(int color){
        vTextColor.setBackgroundColor(color);
        currentColor = color;
    }

    public void addSubtitle(){
        final String subtitle = etInputSubtitle.getText().toString().trim();
        // Trimming first means input made only of whitespace is rejected the same way as empty
        // input.
        if(TextUtils.isEmpty(subtitle)){
            ToastUtils.showShort("请输入字幕");
            return;
        }
        getVideoEditorActivity().addSubtitle(subtitle,currentColor);
    }

    public void exportSubtitle(SubtitleInfo subtitleInfo){
        try{
            // Bitmap.createBitmap throws if either size is zero or negative, and the catch below
            // turns that into the failure toast.
            Bitmap bitmap = Bitmap.createBitmap(subtitleInfo.getWidth(), subtitleInfo.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            TextPaint textPaint = new TextPaint();
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(40);
            textPaint.setAntiAlias(true);
            // This later call overrides CENTER, so each line is drawn with its left edge at the
            // given x.
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(subtitleInfo.getColor());
            Rect rect = new Rect();
            Rect rect2 = new Rect();
            // t is one line's height from the font's top to its bottom. It serves both as the
            // minimum line height and as the step between baselines.
            int t = Math.abs(textPaint.getFontMetricsInt().top) + Math.abs(textPaint.getFontMetricsInt().bottom);
            String[] split = subtitleInfo.getText().split("\n");
            for (String text : split) {
                textPaint.getTextBounds(text, 0, text.length(), rect2);
                // An empty line, such as the middle of a\n\nb, has zero-height bounds, so its
                // right edge is set to t.
                if (rect2.height() <= 0) {
                    rect2.left = t;
                    rect2.top = t;
                    rect2.right = t;
                }
                rect.bottom += Math.max(rect2.bottom, t);
                rect.right = Math.max(rect.right, rect2.right);
            }
            RectF rectf = new RectF(rect);
            rectf.offset(subtitleInfo.getX(),subtitleInfo.getY());
            // Growing each side by half the extra size keeps the box's centre, which then serves
            // as the pivot for scale and rotation. For example, width 200 at scale 1.5 gives dx =
            // 50 and a box 300 wide.
            float dx = (rectf.width() * subtitleInfo.getScale() - rectf.width()) / 2;
            float dy = (rectf.height() * subtitleInfo.getScale() - rectf.height()) / 2;
            rectf.left -= dx;
            rectf.right += dx;
            rectf.top -= dy;
            rectf.bottom += dy;
            canvas.scale(subtitleInfo.getScale(),subtitleInfo.getScale(),rectf.centerX(),rectf.centerY());
            canvas.rotate(subtitleInfo.getAngle(),rectf.centerX(),rectf.centerY());
            // The first baseline sits 20 units below y, and each further line moves down by t.
            float yOff = subtitleInfo.getY() + 20;
            for (String str : split) {
                canvas.drawText(str, subtitleInfo.getX(), yOff, textPaint);
                yOff = yOff + t;
            }
            Matrix matrix = new Matrix();
            // The float cast avoids integer division. For example, a canvas 540 wide and a clip
            // 1080 wide give a factor of 2, so the image matches the clip's resolution.
            matrix.postScale((float)selectMediaEntity.getWidth()/subtitleInfo.getWidth(),(float)selectMediaEntity.getHeight()/subtitleInfo.getHeight());
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // Every export reuses the same temp.png. createNewFile returns false if the file
            // already exists, and the stream then overwrites its content.
            File file = new File(StoragePathUtil.getVideoMakeCachePath(BaseApplication.getApplication()),"temp.png");
            file.createNewFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                newBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            handlerVideo(file.getPath(),subtitleInfo);
        }catch (Exception e){
            LogUtils.d("生成图片失败："+e.toString());
            ToastUtils.showShort("视频导出失败！");
        }
    }

    private void handlerVideo(final String imgPath, final SubtitleInfo subtitleInfo) {
        showLoadingDialog("处理中...",true);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The last argument is getDuration divided by 1000f, passed through
                // NumsUtils.formatTwoDecimal, so 12340 gives 12.34. An empty result path signals
                // failure.
                final String subtitlePath =  videoEditor.executeAddPitureAtXYTime(selectMediaEntity.getTargetPath(),imgPath
                        ,0,0,0, NumsUtils.formatTwoDecimal(selectMediaEntity.getDuration()/1000f));
                if(TextUtils.isEmpty(subtitlePath)){
                    emitter.onError(new Throwable("添加字幕失败！"));
                }else {
                    emitter.onNext(subtitlePath);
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
                        ToastUtils.showShort("添加字幕成功!已保存到相册");
                        getVideoEditorActivity().setOutVideoPath(s);
                        getVideoEditorActivity().resetPlayData(s);
                        getVideoEditorActivity().hideTextSticker();
                        StoragePathUtil.saveVideoToCamera(s);
                        hideLoadingDialog();
                        // finish comes last, so the save and player calls all run while the
                        // activity is still open.
                        getVideoEditorActivity().finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the success path, failure leaves the activity open.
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
        return R.layout.fragment_video_subtitle;
    }
}
