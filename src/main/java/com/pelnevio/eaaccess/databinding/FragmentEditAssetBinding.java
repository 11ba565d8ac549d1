/*
 * Wraps the views of R.layout.fragment_edit_asset in final typed fields so callers reach them
 * without repeated lookups. inflate builds the tree and passes its root to bind. bind resolves
 * fifteen ids in a fixed order and only then calls the private constructor, so every instance is
 * complete. The first missing id ends binding with a NullPointerException naming it. Unlike the
 * chart scanner binding, it holds no nested bindings, and the root must be a LinearLayout.
 */
package com.pelnevio.eaaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnevio.eaaccess.R;

public final class FragmentEditAssetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a CardView, and its label is looked up separately as activateBtnText. Text changes
   * therefore go through that TextView, not through this field.
   */
  @NonNull
  public final CardView activateBtn;

  @NonNull
  public final TextView activateBtnText;

  @NonNull
  public final ImageButton backbtn;

  @NonNull
  public final TextView lotMinus;

  @NonNull
  public final TextView lotPlus;

  /**
   * An EditText, unlike the lotMinus and lotPlus TextViews; tradesValue pairs with tradesMinus and
   * tradesPlus the same way. Any of these ids whose layout entry has a different class fails
   * binding with ClassCastException.
   */
  @NonNull
  public final EditText lotValue;

  @NonNull
  public final TextView platformMt4;

  @NonNull
  public final TextView platformMt5;

  @NonNull
  public final TextView removeBtn;

  @NonNull
  public final TextView symbolCategory;

  @NonNull
  public final TextView symbolDescription;

  @NonNull
  public final TextView symbolName;

  @NonNull
  public final TextView tradesMinus;

  @NonNull
  public final TextView tradesPlus;

  @NonNull
  public final EditText tradesValue;

  /**
   * Only bind calls this, after all fifteen lookups succeeded. Most parameters are TextViews, so
   * reordering arguments here or in bind's call compiles but binds the wrong views.
   */
  private FragmentEditAssetBinding(@NonNull LinearLayout rootView, @NonNull CardView activateBtn,
      @NonNull TextView activateBtnText, @NonNull ImageButton backbtn,
      @NonNull TextView lotMinus, @NonNull TextView lotPlus, @NonNull EditText lotValue,
      @NonNull TextView platformMt4, @NonNull TextView platformMt5, @NonNull TextView removeBtn,
      @NonNull TextView symbolCategory, @NonNull TextView symbolDescription,
      @NonNull TextView symbolName, @NonNull TextView tradesMinus, @NonNull TextView tradesPlus,
      @NonNull EditText tradesValue) {
    this.rootView = rootView;
    this.activateBtn = activateBtn;
    this.activateBtnText = activateBtnText;
    this.backbtn = backbtn;
    this.lotMinus = lotMinus;
    this.lotPlus = lotPlus;
    this.lotValue = lotValue;
    this.platformMt4 = platformMt4;
    this.platformMt5 = platformMt5;
    this.removeBtn = removeBtn;
    this.symbolCategory = symbolCategory;
    this.symbolDescription = symbolDescription;
    this.symbolName = symbolName;
    this.tradesMinus = tradesMinus;
    this.tradesPlus = tradesPlus;
    this.tradesValue = tradesValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater returns the layout root itself while still
    // taking layout params from parent when one is given. Attaching is done by hand below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAssetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it holding the id that was missing.
      // Only the first miss in this order is reported.
      id = R.id.activate_btn;
      CardView activateBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateBtn == null) {
        break missingId;
      }

      id = R.id.activate_btn_text;
      TextView activateBtnText = ViewBindings.findChildViewById(rootView, id);
      if (activateBtnText == null) {
        break missingId;
      }

      id = R.id.backbtn;
      ImageButton backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.lot_minus;
      TextView lotMinus = ViewBindings.findChildViewById(rootView, id);
      if (lotMinus == null) {
        break missingId;
      }

      id = R.id.lot_plus;
      TextView lotPlus = ViewBindings.findChildViewById(rootView, id);
      if (lotPlus == null) {
        break missingId;
      }

      id = R.id.lot_value;
      EditText lotValue = ViewBindings.findChildViewById(rootView, id);
      if (lotValue == null) {
        break missingId;
      }

      id = R.id.platform_mt4;
      TextView platformMt4 = ViewBindings.findChildViewById(rootView, id);
      if (platformMt4 == null) {
        break missingId;
      }

      id = R.id.platform_mt5;
      TextView platformMt5 = ViewBindings.findChildViewById(rootView, id);
      if (platformMt5 == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      TextView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.symbol_category;
      TextView symbolCategory = ViewBindings.findChildViewById(rootView, id);
      if (symbolCategory == null) {
        break missingId;
      }

      id = R.id.symbol_description;
      TextView symbolDescription = ViewBindings.findChildViewById(rootView, id);
      if (symbolDescription == null) {
        break missingId;
      }

      id = R.id.symbol_name;
      TextView symbolName = ViewBindings.findChildViewById(rootView, id);
      if (symbolName == null) {
        break missingId;
      }

      id = R.id.trades_minus;
      TextView tradesMinus = ViewBindings.findChildViewById(rootView, id);
      if (tradesMinus == null) {
        break missingId;
      }

      id = R.id.trades_plus;
      TextView tradesPlus = ViewBindings.findChildViewById(rootView, id);
      if (tradesPlus == null) {
        break missingId;
      }

      id = R.id.trades_value;
      EditText tradesValue = ViewBindings.findChildViewById(rootView, id);
      if (tradesValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentEditAssetBinding((LinearLayout) rootView, activateBtn, activateBtnText,
          backbtn, lotMinus, lotPlus, lotValue, platformMt4, platformMt5, removeBtn, symbolCategory,
          symbolDescription, symbolName, tradesMinus, tradesPlus, tradesValue);
    }
    // Reached only through a break. The full resource name makes the message readable, and the
    // exception is unchecked, so bind and inflate declare nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
