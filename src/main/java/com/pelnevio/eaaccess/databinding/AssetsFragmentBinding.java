/*
 * Holds typed references to the views of the assets_fragment layout: a count label, a back button,
 * four filter chip labels, their container and a RecyclerView. Views are found once, in bind,
 * either right after an inflate overload builds the tree or on a root supplied by the caller. bind
 * checks the eight ids in turn and constructs the binding only if all are present; otherwise it
 * throws, naming the first absent id.
 */
package com.pelnevio.eaaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnevio.eaaccess.R;

public final class AssetsFragmentBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's top-level element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activeCount;

  @NonNull
  public final ImageButton backbtn;

  @NonNull
  public final TextView chipAll;

  @NonNull
  public final TextView chipFx;

  @NonNull
  public final TextView chipIndices;

  @NonNull
  public final TextView chipMetals;

  @NonNull
  public final LinearLayout filterChips;

  @NonNull
  public final RecyclerView symbolsRecycler;

  private AssetsFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView activeCount,
      @NonNull ImageButton backbtn, @NonNull TextView chipAll, @NonNull TextView chipFx,
      @NonNull TextView chipIndices, @NonNull TextView chipMetals,
      @NonNull LinearLayout filterChips, @NonNull RecyclerView symbolsRecycler) {
    this.rootView = rootView;
    this.activeCount = activeCount;
    this.backbtn = backbtn;
    this.chipAll = chipAll;
    this.chipFx = chipFx;
    this.chipIndices = chipIndices;
    this.chipMetals = chipMetals;
    this.filterChips = filterChips;
    this.symbolsRecycler = symbolsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and with no parent for layout parameters; the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters; attaching is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.assets_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each missing view break to the single error path below, with id set
    // to that view's id. If chip_fx is absent, for instance, the message names chip_fx and the
    // later chip lookups are never attempted.
    missingId: {
      id = R.id.active_count;
      TextView activeCount = ViewBindings.findChildViewById(rootView, id);
      if (activeCount == null) {
        break missingId;
      }

      id = R.id.backbtn;
      ImageButton backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.chip_all;
      TextView chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chip_fx;
      TextView chipFx = ViewBindings.findChildViewById(rootView, id);
      if (chipFx == null) {
        break missingId;
      }

      id = R.id.chip_indices;
      TextView chipIndices = ViewBindings.findChildViewById(rootView, id);
      if (chipIndices == null) {
        break missingId;
      }

      id = R.id.chip_metals;
      TextView chipMetals = ViewBindings.findChildViewById(rootView, id);
      if (chipMetals == null) {
        break missingId;
      }

      id = R.id.filter_chips;
      LinearLayout filterChips = ViewBindings.findChildViewById(rootView, id);
      if (filterChips == null) {
        break missingId;
      }

      id = R.id.symbols_recycler;
      RecyclerView symbolsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (symbolsRecycler == null) {
        break missingId;
      }

      // Five of the arguments are TextViews, so their order must match the constructor's exactly.
      // Swapping chipFx and chipIndices would compile and then bind each field to the other chip.
      return new AssetsFragmentBinding((LinearLayout) rootView, activeCount, backbtn, chipAll,
          chipFx, chipIndices, chipMetals, filterChips, symbolsRecycler);
    }
    // getResourceName yields the id's full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
