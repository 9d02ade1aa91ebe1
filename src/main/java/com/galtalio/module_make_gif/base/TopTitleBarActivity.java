/*
 * Base activity that inflates the subclass's layout from getLayoutId, finds the top-bar views by
 * id and sets the title from getTitleContent, then gives subclasses click hooks and show and style
 * helpers. Every helper skips a view the layout lacks. The right button and the buy-known button
 * are the same TextView, so both sets of helpers act on it and one click fires both hooks.
 */
package com.galtalio.module_make_gif.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.galtalio.module_make_gif.R;

public abstract class TopTitleBarActivity extends BaseActivity {
    private static final String TAG = "TopTitleBarActivity";

    private ImageView mBtBack;
    private TextView mTvTitle;
    private TextView mTvRightView,mTvBuyKnown;
    private View mViewDivider;

    protected abstract int getLayoutId();
    protected abstract String getTitleContent();

    /**
     * Views are matched by reference; a right-button click arrives through the mTvBuyKnown branch
     * and runs onClickBuyKnown before onClickRightView.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBtBack) {
                onBack();
            } else if (v == mTvBuyKnown) {
                onClickBuyKnown();
                onClickRightView();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs inside the subclass's super.onCreate call, so getLayoutId and getTitleContent are
        // called before the subclass's own onCreate body and cannot rely on fields it sets.
        setContentView(getLayoutId());
        initView();
    }

    private void initView() {
        mBtBack = findViewById(R.id.top_bar_back);
        mTvTitle = findViewById(R.id.top_bar_title);
        mTvBuyKnown = findViewById(R.id.top_bar_buy_known);
        // Because of this aliasing, showRightView and showBuyKnown toggle the same view.
        mTvRightView = mTvBuyKnown;//右边按钮
        mViewDivider = findViewById(R.id.top_bar_divider);

        if (mBtBack != null) {
            mBtBack.setOnClickListener(mOnClickListener);
        }

        if (mTvBuyKnown != null) {
            mTvBuyKnown.setOnClickListener(mOnClickListener);
        }
        updateTitle(getTitleContent());
    }

    protected void updateTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * Default back action finishes the screen; subclasses override it to change that.
     */
    protected void onBack() {
        finish();
    }

    /**
     * 右边按钮点击
     */
    protected void onClickRightView() {

    }

    /**
     * GONE rather than INVISIBLE, so a hidden view gives up its layout space.
     */
    private void showView(View v, boolean isShow) {
        if (v != null) {
            v.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 是否显示标题
     * @param isShow
     */
    protected void showTitle(boolean isShow) {
        showView(mTvTitle, isShow);
    }


    /**
     * Empty hook called before onClickRightView on each right-button click.
     */
    protected void onClickBuyKnown() {

    }

    /**
     * 是否显示右边按钮
     * @param isShow
     */
    protected void showBuyKnown(boolean isShow) {
        showView(mTvBuyKnown, isShow);
    }



    /**
     * 是否显示底部分隔线
     * @param isShow
     */
    protected void showTopBarDivider(boolean isShow) {
        showView(mViewDivider, isShow);
    }

    /**
     * 是否显示右边的按钮
     * @param isShow
     */
    protected void showRightView(boolean isShow) {
        showView(mTvRightView, isShow);
    }

    /**
     * 设置右边按钮文本信息
     * @param text
     */
    protected void setRightViewText(String text) {
        if (mTvRightView != null) {
            mTvRightView.setText(text);
        }
    }

    /**
     * 设置右边按钮文本颜色
     * @param color
     */
    protected void setRightViewTextColor(int color) {
        if (mTvRightView != null) {
            mTvRightView.setTextColor(color);
        }
    }

    /**
     * 设置右边按钮文本大小
     * @param size
     */
    protected void setRightViewTextSize(float size) {
        if (mTvRightView != null) {
            mTvRightView.setTextSize(size);
        }
    }

    /**
     * 设置标题文本样式
     * @param style
     */
    protected void setTitleTextStyle(int style) {
        if (mTvTitle != null) {
            // A null typeface with a style makes TextView use the default family in that style.
            mTvTitle.setTypeface(null, style);
        }
    }

    /**
     * 设置标题字体颜色
     * @param color
     */
    protected void setTitleTextColor(int color) {
        if (mTvTitle != null) {
            mTvTitle.setTextColor(color);
        }
    }



    /**
     * 设置返回按钮图片
     * @param resID
     */
    protected void setBackDrawable(int resID) {
        if (mBtBack != null) {
            mBtBack.setImageResource(resID);
        }
    }

    /**
     * 设置右边按钮文本样式
     * @param style
     */
    protected void setRightViewTextStyle(int style) {
        if (mTvRightView != null) {
            mTvRightView.setTypeface(null, style);
        }
    }
}
