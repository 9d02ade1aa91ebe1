/*
 * Binds the base_top_title_bar layout, whose LinearLayout root holds a back ImageView, two
 * TextViews and a divider View, and exposes them as final fields. Both inflate overloads inflate
 * the layout and hand the result to bind. bind looks up the four children in a fixed order and
 * builds the binding only once every one is found, so a caller never gets a binding with a null
 * field.
 */
package com.galtalio.module_make_gif.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtalio.module_make_gif.R;

public final class BaseTopTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView topBarBack;

  @NonNull
  public final TextView topBarBuyKnown;

  /**
   * Typed as a plain View, so it accepts whatever widget the layout uses for the divider.
   */
  @NonNull
  public final View topBarDivider;

  @NonNull
  public final TextView topBarTitle;

  private BaseTopTitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView topBarBack,
      @NonNull TextView topBarBuyKnown, @NonNull View topBarDivider,
      @NonNull TextView topBarTitle) {
    this.rootView = rootView;
    this.topBarBack = topBarBack;
    this.topBarBuyKnown = topBarBuyKnown;
    this.topBarDivider = topBarDivider;
    this.topBarTitle = topBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTopTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTopTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so the parent only supplies layout params. addView then attaches by
    // hand, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.base_top_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTopTitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the latest lookup. A break therefore leaves it at the first absent
    // view, and the lookups after it are skipped.
    missingId: {
      id = R.id.top_bar_back;
      ImageView topBarBack = rootView.findViewById(id);
      if (topBarBack == null) {
        break missingId;
      }

      // For example, if top_bar_back is found but top_bar_buy_known is not, id stays at
      // R.id.top_bar_buy_known and the exception names that entry.
      id = R.id.top_bar_buy_known;
      TextView topBarBuyKnown = rootView.findViewById(id);
      if (topBarBuyKnown == null) {
        break missingId;
      }

      id = R.id.top_bar_divider;
      View topBarDivider = rootView.findViewById(id);
      if (topBarDivider == null) {
        break missingId;
      }

      id = R.id.top_bar_title;
      TextView topBarTitle = rootView.findViewById(id);
      if (topBarTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. A root of another type throws ClassCastException even
      // when all four children were found.
      return new BaseTopTitleBarBinding((LinearLayout) rootView, topBarBack, topBarBuyKnown,
          topBarDivider, topBarTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message points at the exact
    // ID in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
