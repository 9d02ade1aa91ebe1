/*
 * A single-method callback that receives one value of type T; MyActionBar passes the clicked
 * view's id.
 */
package com.zaltabex.libbasecoreui.listener;

public interface OnBaseClick<T> {
    void onClick(T data);
}
