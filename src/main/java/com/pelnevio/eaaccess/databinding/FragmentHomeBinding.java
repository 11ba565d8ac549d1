/*
 * Gives typed, final references to the views of the fragment_home layout so callers reach them
 * without findViewById. Either inflate overload builds the layout and passes its root to bind, and
 * bind can also be called on a tree that was inflated elsewhere. bind looks up each view id in a
 * fixed order, and only when every lookup succeeds does it call the private constructor, which
 * stores the references once. A missing view ends binding with a NullPointerException naming its
 * id, so a returned binding never holds null views. getRoot hands back the FrameLayout that bind
 * received.
 */
package com.pelnevio.eaaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnevio.eaaccess.R;

/**
 * Instances do not change after construction, and one binding corresponds to one inflated tree, so
 * binding a second tree needs another call to bind.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object that was passed to bind,
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final LinearLayout addBotBtn;

  @NonNull
  public final View avatarGlow;

  @NonNull
  public final FrameLayout avatarRing;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final View bgOverlay;

  @NonNull
  public final TextView botName;

  /**
   * Declared as RecyclerView rather than View, so the view under bots_list_recycler_view must
   * really be a RecyclerView; see its lookup in bind.
   */
  @NonNull
  public final RecyclerView botsListRecyclerView;

  @NonNull
  public final View bottomGradient;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final FrameLayout controlsGlow;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final LinearLayout gotoasset;

  @NonNull
  public final LinearLayout heroContent;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout labelCard;

  @NonNull
  public final FrameLayout labelCardGlowWrapper;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final FrameLayout pillGlowWrapper;

  @NonNull
  public final TextView poweredBy;

  @NonNull
  public final LinearLayout scanBtn;

  @NonNull
  public final View sectionDot;

  @NonNull
  public final RelativeLayout selectedBotHeader;

  @NonNull
  public final LinearLayout startButton;

  @NonNull
  public final LinearLayout stopButton;

  /**
   * Private, so bind is the only way to create an instance; it assigns each argument without
   * checking it and relies on bind having rejected every null beforehand.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView actionLabel,
      @NonNull LinearLayout addBotBtn, @NonNull View avatarGlow, @NonNull FrameLayout avatarRing,
      @NonNull ImageView bgImage, @NonNull View bgOverlay, @NonNull TextView botName,
      @NonNull RecyclerView botsListRecyclerView, @NonNull View bottomGradient,
      @NonNull LinearLayout controls, @NonNull FrameLayout controlsGlow,
      @NonNull LinearLayout emptyState, @NonNull LinearLayout gotoasset,
      @NonNull LinearLayout heroContent, @NonNull TextView label, @NonNull LinearLayout labelCard,
      @NonNull FrameLayout labelCardGlowWrapper, @NonNull ImageView logoImg, @NonNull TextView note,
      @NonNull TextView ownerName, @NonNull FrameLayout pillGlowWrapper,
      @NonNull TextView poweredBy, @NonNull LinearLayout scanBtn, @NonNull View sectionDot,
      @NonNull RelativeLayout selectedBotHeader, @NonNull LinearLayout startButton,
      @NonNull LinearLayout stopButton) {
    this.rootView = rootView;
    this.actionLabel = actionLabel;
    this.addBotBtn = addBotBtn;
    this.avatarGlow = avatarGlow;
    this.avatarRing = avatarRing;
    this.bgImage = bgImage;
    this.bgOverlay = bgOverlay;
    this.botName = botName;
    this.botsListRecyclerView = botsListRecyclerView;
    this.bottomGradient = bottomGradient;
    this.controls = controls;
    this.controlsGlow = controlsGlow;
    this.emptyState = emptyState;
    this.gotoasset = gotoasset;
    this.heroContent = heroContent;
    this.label = label;
    this.labelCard = labelCard;
    this.labelCardGlowWrapper = labelCardGlowWrapper;
    this.logoImg = logoImg;
    this.note = note;
    this.ownerName = ownerName;
    this.pillGlowWrapper = pillGlowWrapper;
    this.poweredBy = poweredBy;
    this.scanBtn = scanBtn;
    this.sectionDot = sectionDot;
    this.selectedBotHeader = selectedBotHeader;
    this.startButton = startButton;
    this.stopButton = stopButton;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, which bind guarantees through its cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and false: the root gets no layout params from
   * a parent and stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater would return parent
    // instead of the layout's root, and bind needs the root; a non-null parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching by hand afterwards gives the same tree that attachToRoot true would. When
    // attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the exception leaves this method after the root has already been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Usable on any tree holding these ids. rootView must be a FrameLayout, because otherwise the
   * final cast throws ClassCastException, and that happens only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first failure. If both note and scan_btn are
    // absent, the block breaks at note, the message names note, and scan_btn is never searched.
    // Success returns from inside the block, so only failures reach the code after it.
    missingId: {
      id = R.id.action_label;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.add_bot_btn;
      LinearLayout addBotBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBotBtn == null) {
        break missingId;
      }

      id = R.id.avatar_glow;
      View avatarGlow = ViewBindings.findChildViewById(rootView, id);
      if (avatarGlow == null) {
        break missingId;
      }

      id = R.id.avatar_ring;
      FrameLayout avatarRing = ViewBindings.findChildViewById(rootView, id);
      if (avatarRing == null) {
        break missingId;
      }

      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.bg_overlay;
      View bgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bgOverlay == null) {
        break missingId;
      }

      id = R.id.bot_name;
      TextView botName = ViewBindings.findChildViewById(rootView, id);
      if (botName == null) {
        break missingId;
      }

      id = R.id.bots_list_recycler_view;
      // findChildViewById is generic, so the cast to RecyclerView happens at this assignment. A
      // view of another class under this id throws ClassCastException instead of being reported as
      // missing.
      RecyclerView botsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (botsListRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_gradient;
      View bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.controls_glow;
      FrameLayout controlsGlow = ViewBindings.findChildViewById(rootView, id);
      if (controlsGlow == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.gotoasset;
      LinearLayout gotoasset = ViewBindings.findChildViewById(rootView, id);
      if (gotoasset == null) {
        break missingId;
      }

      id = R.id.hero_content;
      LinearLayout heroContent = ViewBindings.findChildViewById(rootView, id);
      if (heroContent == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_card;
      LinearLayout labelCard = ViewBindings.findChildViewById(rootView, id);
      if (labelCard == null) {
        break missingId;
      }

      id = R.id.label_card_glow_wrapper;
      FrameLayout labelCardGlowWrapper = ViewBindings.findChildViewById(rootView, id);
      if (labelCardGlowWrapper == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.owner_name;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.pill_glow_wrapper;
      FrameLayout pillGlowWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pillGlowWrapper == null) {
        break missingId;
      }

      id = R.id.powered_by;
      TextView poweredBy = ViewBindings.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      LinearLayout scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.section_dot;
      View sectionDot = ViewBindings.findChildViewById(rootView, id);
      if (sectionDot == null) {
        break missingId;
      }

      id = R.id.selected_bot_header;
      RelativeLayout selectedBotHeader = ViewBindings.findChildViewById(rootView, id);
      if (selectedBotHeader == null) {
        break missingId;
      }

      id = R.id.startButton;
      LinearLayout startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.stopButton;
      LinearLayout stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Adding or removing a view means
      // changing the field, the constructor, a lookup step and this call together.
      return new FragmentHomeBinding((FrameLayout) rootView, actionLabel, addBotBtn, avatarGlow,
          avatarRing, bgImage, bgOverlay, botName, botsListRecyclerView, bottomGradient, controls,
          controlsGlow, emptyState, gotoasset, heroContent, label, labelCard, labelCardGlowWrapper,
          logoImg, note, ownerName, pillGlowWrapper, poweredBy, scanBtn, sectionDot,
          selectedBotHeader, startButton, stopButton);
    }
    // getResourceName returns the full package:type/entry form, so a missing action_label gives
    // "Missing required view with ID: com.pelnevio.eaaccess:id/action_label". bind throws
    // instead of returning null, so callers never have to check its result.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so both inflate overloads pass the same exception on to
    // their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
