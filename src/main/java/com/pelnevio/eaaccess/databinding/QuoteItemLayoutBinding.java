/*
 * Inflates the quote_item_layout layout and exposes its child views as typed final fields, so
 * callers can fill a row without searching for views themselves. Both inflate overloads end in
 * bind, which looks up the twelve required IDs under the root in a fixed order and builds the
 * binding only if every one is found. The first missing ID stops the search, and its resource name
 * goes into the NullPointerException message. The root must be a LinearLayout, because bind casts
 * it without checking.
 */
package com.pelnevio.eaaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnevio.eaaccess.R;

/**
 * Instances hold references to views owned by the inflated hierarchy, so a binding stays valid
 * only as long as callers keep using that same view tree.
 */
public final class QuoteItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so callers get only View methods on this field unless they cast it.
     */
    @NonNull
    public final View activeDot;

    @NonNull
    public final LinearLayout activeInfo;

    @NonNull
    public final TextView askPrice;

    @NonNull
    public final TextView bidPrice;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final TextView dailyChange;

    @NonNull
    public final LinearLayout liveInfo;

    @NonNull
    public final TextView lotSize;

    @NonNull
    public final TextView platformDirection;

    @NonNull
    public final TextView spreadValue;

    @NonNull
    public final TextView symbolDesc;

    @NonNull
    public final TextView symbolName;

    /**
     * Private, so the only way to get an instance is through bind, which guarantees every argument
     * is non-null.
     */
    private QuoteItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull View activeDot,
            @NonNull LinearLayout activeInfo, @NonNull TextView askPrice,
            @NonNull TextView bidPrice, @NonNull ImageView chevron,
            @NonNull TextView dailyChange, @NonNull LinearLayout liveInfo,
            @NonNull TextView lotSize, @NonNull TextView platformDirection,
            @NonNull TextView spreadValue, @NonNull TextView symbolDesc,
            @NonNull TextView symbolName) {
        this.rootView = rootView;
        this.activeDot = activeDot;
        this.activeInfo = activeInfo;
        this.askPrice = askPrice;
        this.bidPrice = bidPrice;
        this.chevron = chevron;
        this.dailyChange = dailyChange;
        this.liveInfo = liveInfo;
        this.lotSize = lotSize;
        this.platformDirection = platformDirection;
        this.spreadValue = spreadValue;
        this.symbolDesc = symbolDesc;
        this.symbolName = symbolName;
    }

    /**
     * Returns LinearLayout instead of the plain View declared by ViewBinding, so callers can use
     * LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the returned root is detached and its layout params are
     * not resolved against any parent.
     */
    @NonNull
    public static QuoteItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuoteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attachment
        // is always false here so that the inflater returns the layout root itself rather than the
        // parent, which bind requires.
        View root = inflater.inflate(R.layout.quote_item_layout, parent, false);
        // With attachToParent true and a null parent, addView is called on null and throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuoteItemLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed.
        int id;
        // Every failed lookup breaks out of this block to the throw below; success returns from
        // inside, so the code after the block runs only on failure.
        missingId: {
            id = R.id.active_dot;
            // findChildViewById searches the descendants of rootView, and its generic result is
            // cast to the local's type, so a view with the right ID but the wrong class throws
            // ClassCastException instead of the missing-ID error.
            View activeDot = ViewBindings.findChildViewById(rootView, id);
            if (activeDot == null) {
                break missingId;
            }

            id = R.id.active_info;
            LinearLayout activeInfo = ViewBindings.findChildViewById(rootView, id);
            if (activeInfo == null) {
                break missingId;
            }

            id = R.id.ask_price;
            TextView askPrice = ViewBindings.findChildViewById(rootView, id);
            if (askPrice == null) {
                break missingId;
            }

            id = R.id.bid_price;
            TextView bidPrice = ViewBindings.findChildViewById(rootView, id);
            if (bidPrice == null) {
                break missingId;
            }

            id = R.id.chevron;
            ImageView chevron = ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            id = R.id.daily_change;
            TextView dailyChange = ViewBindings.findChildViewById(rootView, id);
            if (dailyChange == null) {
                break missingId;
            }

            id = R.id.live_info;
            LinearLayout liveInfo = ViewBindings.findChildViewById(rootView, id);
            if (liveInfo == null) {
                break missingId;
            }

            id = R.id.lot_size;
            TextView lotSize = ViewBindings.findChildViewById(rootView, id);
            if (lotSize == null) {
                break missingId;
            }

            id = R.id.platform_direction;
            TextView platformDirection = ViewBindings.findChildViewById(rootView, id);
            if (platformDirection == null) {
                break missingId;
            }

            id = R.id.spread_value;
            TextView spreadValue = ViewBindings.findChildViewById(rootView, id);
            if (spreadValue == null) {
                break missingId;
            }

            id = R.id.symbol_desc;
            TextView symbolDesc = ViewBindings.findChildViewById(rootView, id);
            if (symbolDesc == null) {
                break missingId;
            }

            id = R.id.symbol_name;
            TextView symbolName = ViewBindings.findChildViewById(rootView, id);
            if (symbolName == null) {
                break missingId;
            }

            // The root cast happens only after all lookups succeed; a root that is not a
            // LinearLayout fails here with ClassCastException.
            return new QuoteItemLayoutBinding((LinearLayout) rootView, activeDot, activeInfo,
                    askPrice, bidPrice, chevron, dailyChange, liveInfo, lotSize,
                    platformDirection, spreadValue, symbolDesc, symbolName);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the error
        // message identifies which view was absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
