package com.zaltabex.module_host.utils;

import com.zaltabex.libbasecoreui.utils.MmkvUtils;

/**
 * Like the storage rule of MainActivity: after an ask, the phone-state permission is asked again
 * only two days later.
 */
public class PermissionTimeUtil {
    private static final String KEY = "phoneStatePermissionTime";

    public static boolean checkIsShowApplyPermission() {
        return System.currentTimeMillis() - MmkvUtils.mmkv.decodeLong(KEY) > 172800000L;
    }

    public static void savePermissionApplyTime() {
        MmkvUtils.mmkv.encode(KEY, System.currentTimeMillis());
    }
}
