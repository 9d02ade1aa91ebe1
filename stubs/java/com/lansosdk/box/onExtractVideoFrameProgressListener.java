// Stand-in for the LanSo video SDK's frame callback: each extracted frame with its time in microseconds.
package com.lansosdk.box;

import android.graphics.Bitmap;

public interface onExtractVideoFrameProgressListener {
    void onExtractBitmap(Bitmap bitmap, long ptsUS);
}
