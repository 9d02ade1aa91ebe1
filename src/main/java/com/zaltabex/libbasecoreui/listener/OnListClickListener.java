/*
 * A callback that receives an item's position together with its value of type T.
 */
package com.zaltabex.libbasecoreui.listener;

public interface OnListClickListener<T> {
    void itemClick(int position, T data);
}
