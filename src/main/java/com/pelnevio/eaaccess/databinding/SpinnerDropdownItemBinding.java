package com.pelnevio.eaaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnevio.eaaccess.R;

/**
 * The layout's root is itself the TextView, so there are no child lookups and no missing-id path.
 * bind only rejects null and casts.
 */
public final class SpinnerDropdownItemBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    private SpinnerDropdownItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    /**
     * @return the root view (need to typed correctly so consumer
     * call-sites don't have to cast).
     */
    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Convenience factory that forwards to the
     * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     * with {@code attachToParent = false}.
     *
     * @param inflater the LayoutInflater to use to inflate the spinner dropdown item layout.
     * @return A new {@link SpinnerDropdownItemBinding} instance.
     */
    @NonNull
    public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate {@code R.layout#spinner_dropdown_item} into a new
     * {@link SpinnerDropdownItemBinding} instance and optionally attach it
     * to a parent.
     *
     * @param parent         parent view that will own the inflated layout.
     * @param attachToParent whether to attach the binding root to the parent.
     * @return A new {@link SpinnerDropdownItemBinding} instance.
     */
    @NonNull
    public static SpinnerDropdownItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The parent supplies layout params only. Attach stays false so the TextView root is what
        // reaches bind.
        View rootView = inflater.inflate(R.layout.spinner_dropdown_item, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Bind an inflated {@code R.layout#spinner_dropdown_item}.
     *
     * @param rootView to be bound.
     * @return A new {@link SpinnerDropdownItemBinding} instance.
     */
    @NonNull
    public static SpinnerDropdownItemBinding bind(@NonNull View rootView) {
        // @NonNull is not checked at runtime, and casting null would succeed. Without this check,
        // a binding with a null root could be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a TextView.
        return new SpinnerDropdownItemBinding((TextView) rootView);
    }
}
