/*
 * Connects VideoDubbingFragment's views to its fields and click handler, and undoes that on
 * unbind. The constructor looks up each required view in source and assigns the two icons and the
 * time label. It routes clicks on both icons through DebouncingOnClickListener to the fragment's
 * OnClick. The two clickable views are kept in fields so unbind can remove their listeners; unbind
 * also nulls the fragment's view fields and throws if it is called a second time.
 */
package com.zenvatro.modulefreevideoedit.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatro.modulefreevideoedit.R;

public class VideoDubbingFragment_ViewBinding implements Unbinder {
  private VideoDubbingFragment target;

  private View view7f090253;

  private View view7f090256;

  public VideoDubbingFragment_ViewBinding(final VideoDubbingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivStartRecord, "field 'ivStartRecord' and method 'OnClick'");
    target.ivStartRecord = Utils.castView(view, R.id.ivStartRecord, "field 'ivStartRecord'", ImageView.class);
    view7f090253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStopRecord, "field 'ivStopRecord' and method 'OnClick'");
    target.ivStopRecord = Utils.castView(view, R.id.ivStopRecord, "field 'ivStopRecord'", ImageView.class);
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDubbingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStartRecord = null;
    target.ivStopRecord = null;
    target.tvCurrentTime = null;

    // Removing the listeners drops the anonymous callbacks that still reference the fragment.
    view7f090253.setOnClickListener(null);
    view7f090253 = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
  }
}
