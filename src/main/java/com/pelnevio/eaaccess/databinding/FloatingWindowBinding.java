/*
 * Holds typed references to the views of the floating_window layout, so callers can reach the
 * overlay's buttons, labels and images without repeated lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind finds each required child by ID and hands them all to the
 * private constructor. bind can also be called directly on a view that was inflated elsewhere.
 * Every field is final, so a binding keeps the same views for its whole life.
 */
package com.pelnevio.eaaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnevio.eaaccess.R;

public final class FloatingWindowBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. In this layout it is the same object as
   * floatingGlowWrapper.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgOverlay;

  @NonNull
  public final ImageView bgRobotImg;

  @NonNull
  public final TextView botName;

  @NonNull
  public final Button btnOpenApp;

  @NonNull
  public final Button btnOpenMt5;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final Button closeButton;

  /**
   * This is not a looked-up child: bind assigns the root view itself here, so it always equals
   * getRoot().
   */
  @NonNull
  public final FrameLayout floatingGlowWrapper;

  /**
   * A FrameLayout found by R.id.floating_root among the root's descendants. It is distinct from
   * the root.
   */
  @NonNull
  public final FrameLayout floatingRoot;

  @NonNull
  public final TextView lastActivity;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final View statusDot;

  @NonNull
  public final TextView statusLabel;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded. That
   * guarantees all fields are non-null.
   */
  private FloatingWindowBinding(@NonNull FrameLayout rootView, @NonNull View bgOverlay,
      @NonNull ImageView bgRobotImg, @NonNull TextView botName, @NonNull Button btnOpenApp,
      @NonNull Button btnOpenMt5, @NonNull Button btnStart, @NonNull Button btnStop,
      @NonNull Button closeButton, @NonNull FrameLayout floatingGlowWrapper,
      @NonNull FrameLayout floatingRoot, @NonNull TextView lastActivity, @NonNull ImageView logoImg,
      @NonNull TextView ownerName, @NonNull View statusDot, @NonNull TextView statusLabel) {
    this.rootView = rootView;
    this.bgOverlay = bgOverlay;
    this.bgRobotImg = bgRobotImg;
    this.botName = botName;
    this.btnOpenApp = btnOpenApp;
    this.btnOpenMt5 = btnOpenMt5;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.closeButton = closeButton;
    this.floatingGlowWrapper = floatingGlowWrapper;
    this.floatingRoot = floatingRoot;
    this.lastActivity = lastActivity;
    this.logoImg = logoImg;
    this.ownerName = ownerName;
    this.statusDot = statusDot;
    this.statusLabel = statusLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs. Attaching is then done by hand. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block while id still holds the ID being
    // sought. The code after the block therefore reports the first missing view in lookup order.
    missingId: {
      id = R.id.bg_overlay;
      // findChildViewById searches only the root's descendants, never the root itself.
      View bgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bgOverlay == null) {
        break missingId;
      }

      id = R.id.bg_robot_img;
      ImageView bgRobotImg = ViewBindings.findChildViewById(rootView, id);
      if (bgRobotImg == null) {
        break missingId;
      }

      id = R.id.bot_name;
      TextView botName = ViewBindings.findChildViewById(rootView, id);
      if (botName == null) {
        break missingId;
      }

      id = R.id.btn_open_app;
      Button btnOpenApp = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenApp == null) {
        break missingId;
      }

      id = R.id.btn_open_mt5;
      Button btnOpenMt5 = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMt5 == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is taken directly because a child search would not match it. The cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout floatingGlowWrapper = (FrameLayout) rootView;

      id = R.id.floating_root;
      FrameLayout floatingRoot = ViewBindings.findChildViewById(rootView, id);
      if (floatingRoot == null) {
        break missingId;
      }

      id = R.id.last_activity;
      TextView lastActivity = ViewBindings.findChildViewById(rootView, id);
      if (lastActivity == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.owner_name;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.status_dot;
      View statusDot = ViewBindings.findChildViewById(rootView, id);
      if (statusDot == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      return new FloatingWindowBinding((FrameLayout) rootView, bgOverlay, bgRobotImg, botName,
          btnOpenApp, btnOpenMt5, btnStart, btnStop, closeButton, floatingGlowWrapper,
          floatingRoot, lastActivity, logoImg, ownerName, statusDot, statusLabel);
    }
    // Reached only after a break. For example, if every view up to status_dot is found but
    // status_dot is absent, id is R.id.status_dot. getResourceName then gives its full
    // package:id/status_dot name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
