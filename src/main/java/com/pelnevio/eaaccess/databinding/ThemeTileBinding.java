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
 * Binding for R.layout.theme_tile: a dot View and a name TextView under a LinearLayout root, both
 * required.
 */
public final class ThemeTileBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as a plain View, so any view type carrying the theme_dot id is accepted.
     */
    @NonNull
    public final View themeDot;

    @NonNull
    public final TextView themeName;

    private ThemeTileBinding(
            @NonNull LinearLayout rootView,
            @NonNull View themeDot,
            @NonNull TextView themeName) {
        this.rootView = rootView;
        this.themeDot = themeDot;
        this.themeName = themeName;
    }

    /**
     * @return the root view (need to typed correctly so consumer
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

     * @param inflater to inflate the {@code R.layout#theme_tile}.
     * @return A new {@link ThemeTileBinding} instance.
     */
    @NonNull
    public static ThemeTileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate {@code R.layout#theme_tile}
     * into a new {@link ThemeTileBinding}
     * instance and optionally attach it to a parent.
     *
     * @param parent         parent view that will own the inflated layout.
     * @param attachToParent whether to attach the binding root to the parent.
     * @return A new {@link ThemeTileBinding} instance.
     */
    @NonNull
    public static ThemeTileBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only for layout params. Attach stays false so bind receives the tile
        // root.
        View rootView = inflater.inflate(R.layout.theme_tile, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Bind an inflated {@code R.layout#theme_tile}.
     *
     * @param rootView the root of {@code R.layout#theme_tile}; must be a {@link LinearLayout}.
     * @return A new {@link ThemeTileBinding} instance.
     */
    @NonNull
    public static ThemeTileBinding bind(@NonNull View rootView) {
        // id keeps the last id tried. theme_dot is checked first, so it is the one reported when
        // both views are missing.
        int id;
        missingId:
        {
            id = R.id.theme_dot;
            View themeDot = ViewBindings.findChildViewById(rootView, id);
            if (themeDot == null) {
                break missingId;
            }
            id = R.id.theme_name;
            TextView themeName = ViewBindings.findChildViewById(rootView, id);
            if (themeName == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new ThemeTileBinding((LinearLayout) rootView, themeDot, themeName);
        }
        // Reached only through a break. getResourceName gives the readable name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
