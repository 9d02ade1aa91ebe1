// Stand-in for the bottom track view library's clip track: a bar over the clip's duration with two handles
// that the user drags; each move reports the range in ms.
package com.banshengyanyu.bottomtrackviewlib.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.banshengyanyu.bottomtrackviewlib.interfaces.ClipVideoListener;

public class ScrollClipVideoTrackView extends View {
    private final Paint paint = new Paint();
    private long duration;
    private long leftValue;
    private long rightValue;
    private boolean draggingLeft;
    private ClipVideoListener listener;

    public ScrollClipVideoTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClipVideoMode(TrackModel.ClipVideoMode mode) {
    }

    public void setMode(TrackModel.ClipMode mode) {
    }

    public void initInfo(String path, long duration, boolean isClip, int start, long end, float speed) {
        this.duration = duration;
        leftValue = start;
        rightValue = end;
        invalidate();
    }

    public void setClipVideoListener(ClipVideoListener listener) {
        this.listener = listener;
    }

    private float toX(long value) {
        return duration == 0 ? 0 : getWidth() * (float) value / duration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.parseColor("#803D8BFF"));
        canvas.drawRect(toX(leftValue), 0, toX(rightValue), getHeight(), paint);
        paint.setColor(Color.parseColor("#FF6A3D"));
        canvas.drawRect(toX(leftValue) - 8, 0, toX(leftValue) + 8, getHeight(), paint);
        canvas.drawRect(toX(rightValue) - 8, 0, toX(rightValue) + 8, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) {
            return false;
        }
        long value = Math.max(0, Math.min(duration, (long) (event.getX() / getWidth() * duration)));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            draggingLeft = Math.abs(value - leftValue) <= Math.abs(value - rightValue);
        }
        if (draggingLeft) {
            leftValue = Math.min(value, rightValue);
            if (listener != null) {
                listener.clipLeftSliderChange(leftValue, leftValue, rightValue, 0, 0);
            }
        } else {
            rightValue = Math.max(value, leftValue);
            if (listener != null) {
                listener.clipRightSliderChange(rightValue, leftValue, rightValue, 0, 0);
            }
        }
        invalidate();
        return true;
    }
}
