package com.pelnevio.eaaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnevio.eaaccess.R;

/**
 * Binding for R.layout.scanner_stat_row: a label and a value TextView under a LinearLayout root,
 * both required.
 */
public final class ScannerStatRowBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView statLabel;
    @NonNull
    public final TextView statValue;

    private ScannerStatRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView statLabel,
            @NonNull TextView statValue) {
        this.rootView = rootView;
        this.statLabel = statLabel;
        this.statValue = statValue;
    }

    /**
     * @return the root view (needs to be typed correctly so consumer
     * call-sites don't have to cast).
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience factory that forwards to the
     * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     * with {@code attachToParent = false}.
     *
     * @param inflater the LayoutInflater to use to inflate the scanner stat row layout
     * @return A new {@link ScannerStatRowBinding} instance.
     */
    @NonNull
    public static ScannerStatRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate {@code R.layout#scanner_stat_row} into a new {@link ScannerStatRowBinding} instance and
     * optionally attach it to a parent.
     *
     * @param parent         parent view that will own the inflated layout.
     * @param attachToParent whether to attach the binding root to the parent.
     * @return A new {@link ScannerStatRowBinding} instance.
     */
    @NonNull
    public static ScannerStatRowBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent is given only for layout params. Attach stays false so the returned view is
        // the row root, not the parent.
        View rootView = inflater.inflate(R.layout.scanner_stat_row, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ScannerStatRowBinding bind(@NonNull View rootView) {
        // id keeps the last id tried. stat_label is checked first, so if both views are missing
        // the message names stat_label.
        int id;
        missingId:
        {
            id = R.id.stat_label;
            TextView statLabel = ViewBindings.findChildViewById(rootView, id);
            if (statLabel == null) {
                break missingId;
            }
            id = R.id.stat_value;
            TextView statValue = ViewBindings.findChildViewById(rootView, id);
            if (statValue == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new ScannerStatRowBinding((LinearLayout) rootView, statLabel, statValue);
        }
        // Reached only through a break, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
