/*
 * Gives typed access to the views of the activity_trade layout, so callers use fields instead of
 * repeated id lookups. A caller either inflates the layout through an inflate overload, which then
 * calls bind, or passes an already inflated root straight to bind. bind looks up nine child views
 * by id in a fixed order and, only when all are found, hands them with the root to the private
 * constructor. If any lookup fails, no binding is built and bind throws.
 */
package com.pelnevio.eaaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnevio.eaaccess.R;

public final class ActivityTradeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to FrameLayout, so the layout's top-level
   * element must be a FrameLayout or the cast throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appname;

  @NonNull
  public final RelativeLayout autotrade;

  @NonNull
  public final ImageView centeredIcon;

  @NonNull
  public final CardView forceStop;

  @NonNull
  public final TextView logMessage;

  @NonNull
  public final View pulseRing;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final LinearLayout topSection;

  @NonNull
  public final WebView webView;

  private ActivityTradeBinding(@NonNull FrameLayout rootView, @NonNull TextView appname,
      @NonNull RelativeLayout autotrade, @NonNull ImageView centeredIcon,
      @NonNull CardView forceStop, @NonNull TextView logMessage, @NonNull View pulseRing,
      @NonNull NestedScrollView sv, @NonNull LinearLayout topSection, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appname = appname;
    this.autotrade = autotrade;
    this.centeredIcon = centeredIcon;
    this.forceStop = forceStop;
    this.logMessage = logMessage;
    this.pulseRing = pulseRing;
    this.sv = sv;
    this.topSection = topSection;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters that suit
    // parent while leaving the attach to the next step. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. For example, if appname is found but autotrade is not, id equals R.id.autotrade
    // at the break, the later lookups are skipped, and the exception names autotrade.
    missingId: {
      id = R.id.appname;
      TextView appname = ViewBindings.findChildViewById(rootView, id);
      if (appname == null) {
        break missingId;
      }

      id = R.id.autotrade;
      RelativeLayout autotrade = ViewBindings.findChildViewById(rootView, id);
      if (autotrade == null) {
        break missingId;
      }

      id = R.id.centered_icon;
      ImageView centeredIcon = ViewBindings.findChildViewById(rootView, id);
      if (centeredIcon == null) {
        break missingId;
      }

      id = R.id.force_stop;
      CardView forceStop = ViewBindings.findChildViewById(rootView, id);
      if (forceStop == null) {
        break missingId;
      }

      id = R.id.log_message;
      TextView logMessage = ViewBindings.findChildViewById(rootView, id);
      if (logMessage == null) {
        break missingId;
      }

      id = R.id.pulse_ring;
      View pulseRing = ViewBindings.findChildViewById(rootView, id);
      if (pulseRing == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.top_section;
      LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityTradeBinding((FrameLayout) rootView, appname, autotrade, centeredIcon,
          forceStop, logMessage, pulseRing, sv, topSection, webView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
