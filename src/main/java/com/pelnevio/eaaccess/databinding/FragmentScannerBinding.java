/*
 * Gives typed access to the fragment_scanner layout: a LinearLayout root holding the LinearLayout
 * scannerBackBtn and a WebView. inflate builds the view tree and passes its root to bind. bind
 * looks up the two children in order, throws a NullPointerException naming the first missing id,
 * and otherwise wraps the views in a new instance.
 */
package com.pelnevio.eaaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnevio.eaaccess.R;

public final class FragmentScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout scannerBackBtn;

  @NonNull
  public final WebView scannerWebview;

  private FragmentScannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout scannerBackBtn, @NonNull WebView scannerWebview) {
    this.rootView = rootView;
    this.scannerBackBtn = scannerBackBtn;
    this.scannerWebview = scannerWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root. Attaching happens
    // only on request, and a null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept in 'id'.
    int id;
    missingId: {
      // The back view is checked first, so when both children are absent, only scanner_back_btn is
      // named in the error.
      id = R.id.scanner_back_btn;
      LinearLayout scannerBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (scannerBackBtn == null) {
        break missingId;
      }

      id = R.id.scanner_webview;
      WebView scannerWebview = ViewBindings.findChildViewById(rootView, id);
      if (scannerWebview == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentScannerBinding((LinearLayout) rootView, scannerBackBtn, scannerWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
