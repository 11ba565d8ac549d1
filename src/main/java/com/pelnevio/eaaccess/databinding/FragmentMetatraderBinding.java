/*
 * Gives typed, final references to the views of the fragment_metatrader layout, among them
 * EditTexts, Buttons, CardViews and a WebView, so callers reach them without findViewById. inflate
 * creates the layout and forwards its root to bind, while bind alone serves a tree that was
 * inflated elsewhere. bind resolves each id in a fixed order and calls the private constructor
 * only after all of them are found; the first missing id aborts with a NullPointerException naming
 * it. getRoot returns the FrameLayout passed to bind, and no field changes after construction.
 */
package com.pelnevio.eaaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnevio.eaaccess.R;

/**
 * One instance describes one inflated tree. Holding the binding keeps every referenced view, the
 * WebView included, reachable for as long as the binding is held.
 */
public final class FragmentMetatraderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts whatever root it receives to FrameLayout before it is
   * stored here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout TopBtns;

  @NonNull
  public final ImageView bgRobotImg;

  @NonNull
  public final View circleView;

  @NonNull
  public final LinearLayout formCard;

  @NonNull
  public final TextView labelLogin;

  @NonNull
  public final TextView labelPassword;

  @NonNull
  public final TextView labelServer;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final View logoRing;

  @NonNull
  public final Button mt4Btn;

  @NonNull
  public final Button mt5Btn;

  @NonNull
  public final View mt5StatusDot;

  @NonNull
  public final LinearLayout mt5StatusRow;

  @NonNull
  public final TextView mt5StatusText;

  @NonNull
  public final View mtBottomGradient;

  @NonNull
  public final FrameLayout mtFormGlowWrapper;

  @NonNull
  public final EditText outlinedEditText;

  /**
   * Bound from R.id.outlined_edit_text_2. The field name has no underscores, so a text search for
   * the id will not find this field.
   */
  @NonNull
  public final EditText outlinedEditText2;

  @NonNull
  public final LinearLayout passwordRow;

  @NonNull
  public final TextView passwordToggle;

  @NonNull
  public final EditText serverInput;

  @NonNull
  public final LinearLayout serverSuggestions;

  @NonNull
  public final CardView submitMt4;

  @NonNull
  public final CardView submitMt5;

  @NonNull
  public final TextView submitMt5Text;

  @NonNull
  public final TextView topText;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * Typed as WebView, so its lookup in bind fails with ClassCastException, not with the
   * missing-view error, if that id belongs to a view of another class.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only way to obtain an instance. It stores each argument as given and
   * depends on bind having checked every one for null.
   */
  private FragmentMetatraderBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout TopBtns,
      @NonNull ImageView bgRobotImg, @NonNull View circleView, @NonNull LinearLayout formCard,
      @NonNull TextView labelLogin, @NonNull TextView labelPassword, @NonNull TextView labelServer,
      @NonNull ImageView logoImg, @NonNull View logoRing, @NonNull Button mt4Btn,
      @NonNull Button mt5Btn, @NonNull View mt5StatusDot, @NonNull LinearLayout mt5StatusRow,
      @NonNull TextView mt5StatusText, @NonNull View mtBottomGradient,
      @NonNull FrameLayout mtFormGlowWrapper, @NonNull EditText outlinedEditText,
      @NonNull EditText outlinedEditText2, @NonNull LinearLayout passwordRow,
      @NonNull TextView passwordToggle, @NonNull EditText serverInput,
      @NonNull LinearLayout serverSuggestions, @NonNull CardView submitMt4,
      @NonNull CardView submitMt5, @NonNull TextView submitMt5Text, @NonNull TextView topText,
      @NonNull View v1, @NonNull View v2, @NonNull WebView webView) {
    this.rootView = rootView;
    this.TopBtns = TopBtns;
    this.bgRobotImg = bgRobotImg;
    this.circleView = circleView;
    this.formCard = formCard;
    this.labelLogin = labelLogin;
    this.labelPassword = labelPassword;
    this.labelServer = labelServer;
    this.logoImg = logoImg;
    this.logoRing = logoRing;
    this.mt4Btn = mt4Btn;
    this.mt5Btn = mt5Btn;
    this.mt5StatusDot = mt5StatusDot;
    this.mt5StatusRow = mt5StatusRow;
    this.mt5StatusText = mt5StatusText;
    this.mtBottomGradient = mtBottomGradient;
    this.mtFormGlowWrapper = mtFormGlowWrapper;
    this.outlinedEditText = outlinedEditText;
    this.outlinedEditText2 = outlinedEditText2;
    this.passwordRow = passwordRow;
    this.passwordToggle = passwordToggle;
    this.serverInput = serverInput;
    this.serverSuggestions = serverSuggestions;
    this.submitMt4 = submitMt4;
    this.submitMt5 = submitMt5;
    this.submitMt5Text = submitMt5Text;
    this.topText = topText;
    this.v1 = v1;
    this.v2 = v2;
    this.webView = webView;
  }

  /**
   * Returns the FrameLayout type instead of View, which is sound only because bind casts the root
   * before construction.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the returned root has no parent layout params and
   * is not attached anywhere.
   */
  @NonNull
  public static FragmentMetatraderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMetatraderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns parent, not the layout
    // root that bind needs. Passing parent still lets the root get layout params from it.
    View root = inflater.inflate(R.layout.fragment_metatrader, parent, false);
    // Attaching is done by hand instead. If attachToParent is true, parent must be non-null
    // because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // When bind throws, the root is already inside parent if attachToParent was true, and the
    // exception reaches the caller unchanged.
    return bind(root);
  }

  /**
   * Works on any tree that contains these ids. rootView must be a FrameLayout: the cast before
   * construction throws ClassCastException otherwise, but only after all lookups have passed.
   */
  @NonNull
  public static FragmentMetatraderBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Ids are searched in field order and the search stops at the first null. If both form_card
    // and webView are absent, the block breaks at form_card, the message names form_card, and
    // webView is never looked up. Only a failure falls out of the block, since success returns
    // from inside it.
    missingId: {
      id = R.id.TopBtns;
      LinearLayout TopBtns = ViewBindings.findChildViewById(rootView, id);
      if (TopBtns == null) {
        break missingId;
      }

      id = R.id.bg_robot_img;
      ImageView bgRobotImg = ViewBindings.findChildViewById(rootView, id);
      if (bgRobotImg == null) {
        break missingId;
      }

      id = R.id.circleView;
      View circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.form_card;
      LinearLayout formCard = ViewBindings.findChildViewById(rootView, id);
      if (formCard == null) {
        break missingId;
      }

      id = R.id.label_login;
      TextView labelLogin = ViewBindings.findChildViewById(rootView, id);
      if (labelLogin == null) {
        break missingId;
      }

      id = R.id.label_password;
      TextView labelPassword = ViewBindings.findChildViewById(rootView, id);
      if (labelPassword == null) {
        break missingId;
      }

      id = R.id.label_server;
      TextView labelServer = ViewBindings.findChildViewById(rootView, id);
      if (labelServer == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.logo_ring;
      View logoRing = ViewBindings.findChildViewById(rootView, id);
      if (logoRing == null) {
        break missingId;
      }

      id = R.id.mt4_btn;
      // Every typed step casts at the assignment, as with this Button. Only a null result reaches
      // the break; a view of the wrong class throws right here instead.
      Button mt4Btn = ViewBindings.findChildViewById(rootView, id);
      if (mt4Btn == null) {
        break missingId;
      }

      id = R.id.mt5_btn;
      Button mt5Btn = ViewBindings.findChildViewById(rootView, id);
      if (mt5Btn == null) {
        break missingId;
      }

      id = R.id.mt5_status_dot;
      View mt5StatusDot = ViewBindings.findChildViewById(rootView, id);
      if (mt5StatusDot == null) {
        break missingId;
      }

      id = R.id.mt5_status_row;
      LinearLayout mt5StatusRow = ViewBindings.findChildViewById(rootView, id);
      if (mt5StatusRow == null) {
        break missingId;
      }

      id = R.id.mt5_status_text;
      TextView mt5StatusText = ViewBindings.findChildViewById(rootView, id);
      if (mt5StatusText == null) {
        break missingId;
      }

      id = R.id.mt_bottom_gradient;
      View mtBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (mtBottomGradient == null) {
        break missingId;
      }

      id = R.id.mt_form_glow_wrapper;
      FrameLayout mtFormGlowWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mtFormGlowWrapper == null) {
        break missingId;
      }

      id = R.id.outlined_edit_text;
      EditText outlinedEditText = ViewBindings.findChildViewById(rootView, id);
      if (outlinedEditText == null) {
        break missingId;
      }

      id = R.id.outlined_edit_text_2;
      EditText outlinedEditText2 = ViewBindings.findChildViewById(rootView, id);
      if (outlinedEditText2 == null) {
        break missingId;
      }

      id = R.id.password_row;
      LinearLayout passwordRow = ViewBindings.findChildViewById(rootView, id);
      if (passwordRow == null) {
        break missingId;
      }

      id = R.id.password_toggle;
      TextView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.server_input;
      EditText serverInput = ViewBindings.findChildViewById(rootView, id);
      if (serverInput == null) {
        break missingId;
      }

      id = R.id.server_suggestions;
      LinearLayout serverSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (serverSuggestions == null) {
        break missingId;
      }

      id = R.id.submitMt4;
      // CardView is the androidx class, so the view under submitMt4 must be that class or a
      // subclass of it for this assignment to succeed.
      CardView submitMt4 = ViewBindings.findChildViewById(rootView, id);
      if (submitMt4 == null) {
        break missingId;
      }

      id = R.id.submitMt5;
      CardView submitMt5 = ViewBindings.findChildViewById(rootView, id);
      if (submitMt5 == null) {
        break missingId;
      }

      id = R.id.submitMt5Text;
      TextView submitMt5Text = ViewBindings.findChildViewById(rootView, id);
      if (submitMt5Text == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters exactly. Adding a view means a
      // new field, a constructor parameter, a lookup step and an argument here, all in step.
      return new FragmentMetatraderBinding((FrameLayout) rootView, TopBtns, bgRobotImg, circleView,
          formCard, labelLogin, labelPassword, labelServer, logoImg, logoRing, mt4Btn, mt5Btn,
          mt5StatusDot, mt5StatusRow, mt5StatusText, mtBottomGradient, mtFormGlowWrapper,
          outlinedEditText, outlinedEditText2, passwordRow, passwordToggle, serverInput,
          serverSuggestions, submitMt4, submitMt5, submitMt5Text, topText, v1, v2, webView);
    }
    // The name is in package:type/entry form, so a missing webView gives "Missing required view
    // with ID: com.pelnevio.eaaccess:id/webView". Throwing here means callers never receive a
    // binding with null views.
    String missingId = rootView.getResources().getResourceName(id);
    // No value is returned on this path, so both inflate overloads pass this same exception on to
    // whoever called them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
