/*
 * A single-method callback that receives a result of type T, such as the picker's list.
 */
package com.zaltabex.lib_pictureselect.interfaces;

public interface OnSelectResultListener<T> {
    void onResult(T result);
}
