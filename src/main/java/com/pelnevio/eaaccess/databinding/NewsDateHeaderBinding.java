/*
 * Gives typed access to the news_date_header layout, whose root is itself the TextView exposed as
 * dateText. No child lookup is needed, so bind only checks the root for null and casts it.
 */
package com.pelnevio.eaaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnevio.eaaccess.R;

public final class NewsDateHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dateText;

  private NewsDateHeaderBinding(@NonNull TextView rootView, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDateHeaderBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts and be stored, because no lookup
    // exists to catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // dateText and rootView hold the same object. A root that is not a TextView throws a
    // ClassCastException here.
    TextView dateText = (TextView) rootView;

    return new NewsDateHeaderBinding((TextView) rootView, dateText);
  }
}
