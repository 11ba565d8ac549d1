/*
 * Binds the fragment_all_assets layout, which has a RelativeLayout root holding a symbol list, a
 * note, and error views with a reload button. inflate builds the tree and delegates to bind. bind
 * resolves the six children by ID in a fixed order and fails on the first one that is absent. A
 * successful bind yields a binding whose view fields are all non-null.
 */
package com.pelnevio.eaaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnevio.eaaccess.R;

public final class FragmentAllAssetsBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so any other root type throws ClassCastException.
   * No field here aliases the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorMessage;

  /**
   * Looked up as a LinearLayout. A view with this ID but of another type fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayout errorNote;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView note;

  @NonNull
  public final Button reloadButton;

  @NonNull
  public final RecyclerView symbolsRecyclerView;

  private FragmentAllAssetsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorMessage, @NonNull LinearLayout errorNote, @NonNull TextView errorTitle,
      @NonNull TextView note, @NonNull Button reloadButton,
      @NonNull RecyclerView symbolsRecyclerView) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.errorNote = errorNote;
    this.errorTitle = errorTitle;
    this.note = note;
    this.reloadButton = reloadButton;
    this.symbolsRecyclerView = symbolsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root, then attaches it
    // manually. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_all_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllAssetsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first failure. For example, if both note and
    // reload_button are missing, id stops at R.id.note, so only note is reported.
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_note;
      LinearLayout errorNote = ViewBindings.findChildViewById(rootView, id);
      if (errorNote == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.reload_button;
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.symbols_recyclerView;
      RecyclerView symbolsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (symbolsRecyclerView == null) {
        break missingId;
      }

      return new FragmentAllAssetsBinding((RelativeLayout) rootView, errorMessage, errorNote,
          errorTitle, note, reloadButton, symbolsRecyclerView);
    }
    // Turns the numeric ID left in id into its resource name, so the exception names the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
