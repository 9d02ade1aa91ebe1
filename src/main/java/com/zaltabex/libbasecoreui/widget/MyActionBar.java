/*
 * Compound title bar inflated from my_action_bar. Its title and right-hand text come from two XML
 * attributes read once in the constructor. Click handling is added afterwards through the two
 * setters, each forwarding the clicked view's id to an OnBaseClick.
 */
package com.zaltabex.libbasecoreui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.listener.OnBaseClick;

/**
 * A title bar: a back icon on the left, the title, and a text button on the right (app:titleText,
 * app:rightText).
 */
public class MyActionBar extends RelativeLayout {

    public MyActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById can reach them.
        LayoutInflater.from(context).inflate(R.layout.my_action_bar, this, true);
        // An attribute left unset returns null from getString, which leaves that TextView empty.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyActionBar);
        ((TextView) findViewById(R.id.tvBarTitle)).setText(array.getString(R.styleable.MyActionBar_titleText));
        ((TextView) findViewById(R.id.tvBarRight)).setText(array.getString(R.styleable.MyActionBar_rightText));
        // The TypedArray is recycled only after both strings have been read.
        array.recycle();
    }

    public void setLeftIconClick(OnBaseClick<Integer> click) {
        // Until this is called the back icon has no listener, so it does nothing. The callback
        // receives R.id.ivBarLeft.
        findViewById(R.id.ivBarLeft).setOnClickListener(v -> click.onClick(v.getId()));
    }

    public void setRightTextClick(OnBaseClick<Integer> click) {
        // Same as the left icon, but the callback receives R.id.tvBarRight.
        findViewById(R.id.tvBarRight).setOnClickListener(v -> click.onClick(v.getId()));
    }
}
