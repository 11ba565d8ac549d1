/*
 * Gives typed access to the fragment_settings layout, whose seventeen required children are eight
 * LinearLayouts, six TextViews, an ImageView, a FrameLayout and one plain View. inflate inflates
 * the layout without attaching it and passes its root to bind. bind fetches every child in a fixed
 * order, stops at the first id it cannot find and throws a NullPointerException carrying that id's
 * resource name; otherwise it builds the instance. The root is cast to LinearLayout, so any other
 * root type fails with a ClassCastException.
 */
package com.pelnevio.eaaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnevio.eaaccess.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; like every field here, it is set once in the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addEaBtn;

  @NonNull
  public final ImageView addEaIcon;

  @NonNull
  public final TextView appearanceChevron;

  @NonNull
  public final LinearLayout appearanceContent;

  @NonNull
  public final LinearLayout appearanceHeader;

  @NonNull
  public final TextView appearanceTitle;

  @NonNull
  public final LinearLayout avatarRow;

  /**
   * Typed as plain View, so any view class carrying the avatar_thumb id passes bind, and callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View avatarThumb;

  @NonNull
  public final FrameLayout avatarToggle;

  @NonNull
  public final LinearLayout glowContainer;

  @NonNull
  public final TextView styleClassic;

  @NonNull
  public final TextView styleSplit;

  @NonNull
  public final TextView themesChevron;

  @NonNull
  public final LinearLayout themesContainer;

  @NonNull
  public final LinearLayout themesContent;

  @NonNull
  public final LinearLayout themesHeader;

  @NonNull
  public final TextView themesTitle;

  /**
   * Private, so instances come only from bind, after each of the seventeen child views has been
   * checked for null.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addEaBtn,
      @NonNull ImageView addEaIcon, @NonNull TextView appearanceChevron,
      @NonNull LinearLayout appearanceContent, @NonNull LinearLayout appearanceHeader,
      @NonNull TextView appearanceTitle, @NonNull LinearLayout avatarRow,
      @NonNull View avatarThumb, @NonNull FrameLayout avatarToggle,
      @NonNull LinearLayout glowContainer, @NonNull TextView styleClassic,
      @NonNull TextView styleSplit, @NonNull TextView themesChevron,
      @NonNull LinearLayout themesContainer, @NonNull LinearLayout themesContent,
      @NonNull LinearLayout themesHeader, @NonNull TextView themesTitle) {
    this.rootView = rootView;
    this.addEaBtn = addEaBtn;
    this.addEaIcon = addEaIcon;
    this.appearanceChevron = appearanceChevron;
    this.appearanceContent = appearanceContent;
    this.appearanceHeader = appearanceHeader;
    this.appearanceTitle = appearanceTitle;
    this.avatarRow = avatarRow;
    this.avatarThumb = avatarThumb;
    this.avatarToggle = avatarToggle;
    this.glowContainer = glowContainer;
    this.styleClassic = styleClassic;
    this.styleSplit = styleSplit;
    this.themesChevron = themesChevron;
    this.themesContainer = themesContainer;
    this.themesContent = themesContent;
    this.themesHeader = themesHeader;
    this.themesTitle = themesTitle;
  }

  /**
   * Returns the root bind received. Because inflate never attaches during inflation, this is the
   * layout's own root and not the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent, and the caller
   * has to attach it.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout root that bind expects; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept in 'id'.
    int id;
    missingId: {
      // Checks follow the order written here. A layout missing both add_ea_icon and themes_title
      // reports add_ea_icon, the earlier of the two.
      id = R.id.add_ea_btn;
      LinearLayout addEaBtn = ViewBindings.findChildViewById(rootView, id);
      if (addEaBtn == null) {
        break missingId;
      }

      id = R.id.add_ea_icon;
      ImageView addEaIcon = ViewBindings.findChildViewById(rootView, id);
      if (addEaIcon == null) {
        break missingId;
      }

      id = R.id.appearance_chevron;
      TextView appearanceChevron = ViewBindings.findChildViewById(rootView, id);
      if (appearanceChevron == null) {
        break missingId;
      }

      id = R.id.appearance_content;
      LinearLayout appearanceContent = ViewBindings.findChildViewById(rootView, id);
      if (appearanceContent == null) {
        break missingId;
      }

      id = R.id.appearance_header;
      LinearLayout appearanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (appearanceHeader == null) {
        break missingId;
      }

      id = R.id.appearance_title;
      TextView appearanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (appearanceTitle == null) {
        break missingId;
      }

      id = R.id.avatar_row;
      LinearLayout avatarRow = ViewBindings.findChildViewById(rootView, id);
      if (avatarRow == null) {
        break missingId;
      }

      id = R.id.avatar_thumb;
      // Any view class passes this check, because the target type is View.
      View avatarThumb = ViewBindings.findChildViewById(rootView, id);
      if (avatarThumb == null) {
        break missingId;
      }

      id = R.id.avatar_toggle;
      // A view that has this id but is not a FrameLayout throws a ClassCastException here instead
      // of taking the missing-id path.
      FrameLayout avatarToggle = ViewBindings.findChildViewById(rootView, id);
      if (avatarToggle == null) {
        break missingId;
      }

      id = R.id.glow_container;
      LinearLayout glowContainer = ViewBindings.findChildViewById(rootView, id);
      if (glowContainer == null) {
        break missingId;
      }

      id = R.id.style_classic;
      TextView styleClassic = ViewBindings.findChildViewById(rootView, id);
      if (styleClassic == null) {
        break missingId;
      }

      id = R.id.style_split;
      TextView styleSplit = ViewBindings.findChildViewById(rootView, id);
      if (styleSplit == null) {
        break missingId;
      }

      id = R.id.themes_chevron;
      TextView themesChevron = ViewBindings.findChildViewById(rootView, id);
      if (themesChevron == null) {
        break missingId;
      }

      id = R.id.themes_container;
      LinearLayout themesContainer = ViewBindings.findChildViewById(rootView, id);
      if (themesContainer == null) {
        break missingId;
      }

      id = R.id.themes_content;
      LinearLayout themesContent = ViewBindings.findChildViewById(rootView, id);
      if (themesContent == null) {
        break missingId;
      }

      id = R.id.themes_header;
      LinearLayout themesHeader = ViewBindings.findChildViewById(rootView, id);
      if (themesHeader == null) {
        break missingId;
      }

      id = R.id.themes_title;
      TextView themesTitle = ViewBindings.findChildViewById(rootView, id);
      if (themesTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast still throws if the root is not
      // a LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, addEaBtn, addEaIcon,
          appearanceChevron, appearanceContent, appearanceHeader, appearanceTitle, avatarRow,
          avatarThumb, avatarToggle, glowContainer, styleClassic, styleSplit, themesChevron,
          themesContainer, themesContent, themesHeader, themesTitle);
    }
    // The name has the package:type/entry form, for example ending in ":id/glow_container", and is
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
