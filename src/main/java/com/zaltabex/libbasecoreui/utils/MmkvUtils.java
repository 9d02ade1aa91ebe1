package com.zaltabex.libbasecoreui.utils;

import com.tencent.mmkv.MMKV;

/**
 * The app's key-value store on the device, set up by BaseApplication.
 */
public class MmkvUtils {
    public static MMKV mmkv;
}
