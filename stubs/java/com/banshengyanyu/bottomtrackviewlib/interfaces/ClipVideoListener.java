// Stand-in for the bottom track view library's callbacks; values are in ms.
package com.banshengyanyu.bottomtrackviewlib.interfaces;

public interface ClipVideoListener {
    void clipLeftSliderChange(long position, long leftValue, long rightValue, long left_offset, long currentRulerOffset);

    void clipRightSliderChange(long position, long leftValue, long rightValue, long left_offset, long currentRulerOffset);

    void splitFirstSliderChange(long position, long leftValue, long rightValue, long left_offset, long currentRulerOffset);

    void splitSecondSliderChange(long position, long leftValue, long rightValue, long left_offset, long currentRulerOffset);

    void cropFirstLeftSliderChange(long position, long leftValue, long rightValue, long left_offset, long currentRulerOffset);

    void cropFirstRightSliderChange(long position, long leftValue, long rightValue, long left_offset, long currentRulerOffset);

    void cropSecondLeftSliderChange(long position, long leftValue, long rightValue, long left_offset, long currentRulerOffset);

    void cropSecondRightSliderChange(long position, long leftValue, long rightValue, long left_offset, long currentRulerOffset);
}
