// Stand-in for the LanSo video SDK's callback after the last extracted frame.
package com.lansosdk.box;

public interface onExtractVideoFrameCompletedListener {
    void onCompleted(ExtractVideoFrame frame);
}
