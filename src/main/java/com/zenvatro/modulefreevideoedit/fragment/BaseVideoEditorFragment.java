/*
 * onCreateView builds each tool's view in this order: it inflates the layout, makes a new
 * VideoEditor, takes the first picked clip and only then calls initView, so subclasses find all
 * three already set. The helpers reach the hosting editor, the application context and one loading
 * popup.
 */
package com.zenvatro.modulefreevideoedit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lansosdk.videoeditor.VideoEditor;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.zaltabex.lib_pictureselect.entity.SelectMediaEntity;
import com.zaltabex.libbasecoreui.utils.SelectMediaDataUtils;
import com.zenvatro.modulefreevideoedit.activity.VideoEditorActivity;

/**
 * Base of the editor's tools: inflates getContentViewId(), then calls initView, with videoEditor
 * and selectMediaEntity (the first picked clip) already set.
 */
public abstract class BaseVideoEditorFragment extends Fragment {
    protected VideoEditor videoEditor;
    protected SelectMediaEntity selectMediaEntity;
    private View contentView;
    private LoadingPopupView loadingView;

    public abstract int getContentViewId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before initView runs, so getContentView already works inside initView.
        contentView = inflater.inflate(getContentViewId(), container, false);
        videoEditor = new VideoEditor();
        // Throws if no clip was picked.
        selectMediaEntity = SelectMediaDataUtils.getInstance().getClipMediaList().get(0);
        initView(savedInstanceState);
        return contentView;
    }

    public View getContentView() {
        return contentView;
    }

    public Context getApplicationContext() {
        // requireContext throws while the fragment is not attached.
        return requireContext().getApplicationContext();
    }

    public VideoEditorActivity getVideoEditorActivity() {
        return (VideoEditorActivity) getActivity();
    }

    public void showLoadingDialog(String message, boolean dismissOnTouchOutside) {
        // Only the latest popup is kept, so hideLoadingDialog dismisses that one.
        loadingView = new XPopup.Builder(getActivity()).dismissOnTouchOutside(dismissOnTouchOutside).asLoading(message);
        loadingView.show();
    }

    public void hideLoadingDialog() {
        // Does nothing before the first show.
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }
}
