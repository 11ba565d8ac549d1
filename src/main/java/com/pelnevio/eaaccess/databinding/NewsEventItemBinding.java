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
 * Holds typed references to the seven TextViews of R.layout.news_event_item. An instance is built
 * only through bind, which checks every one of them, so each field is non-null once constructed.
 */
public final class NewsEventItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView eventActual;

    @NonNull
    public final TextView eventFlag;

    @NonNull
    public final TextView eventForecast;

    @NonNull
    public final TextView eventImpact;

    @NonNull
    public final TextView eventPrevious;

    @NonNull
    public final TextView eventTime;

    @NonNull
    public final TextView eventTitle;

    private NewsEventItemBinding(@NonNull LinearLayout rootView,
        @NonNull TextView eventActual,
        @NonNull TextView eventFlag,
        @NonNull TextView eventForecast,
        @NonNull TextView eventImpact,
        @NonNull TextView eventPrevious,
        @NonNull TextView eventTime,
        @NonNull TextView eventTitle) {
        this.rootView = rootView;
        this.eventActual = eventActual;
        this.eventFlag = eventFlag;
        this.eventForecast = eventForecast;
        this.eventImpact = eventImpact;
        this.eventPrevious = eventPrevious;
        this.eventTime = eventTime;
        this.eventTitle = eventTitle;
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

     * @param inflater the LayoutInflater used to inflate {@code R.layout#news_event_item}.
     * @return the fully loaded {@link NewsEventItemBinding}.
     */
    @NonNull
    public static NewsEventItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate {@code R.layout#news_event_item}
     * into a new {@link NewsEventItemBinding}
     * instance and optionally attach it to a parent.
     *
     * @param parent         parent view that will own the inflated layout.
     * @param attachToParent whether to attach the binding root to the parent.
     * @return A new {@link NewsEventItemBinding} instance.
     */
    @NonNull
    public static NewsEventItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The parent is passed here only so the inflater can build layout params from it. Attach
        // stays false so the call returns the layout's own root, not the parent, and bind receives
        // that root; attaching is done by hand below.
        View rootView = inflater.inflate(R.layout.news_event_item, parent, false);
        // When attachToParent is true, parent must be non-null, or addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Bind an inflated {@code R.layout#news_event_item}.
     *
     * @param rootView to be bound.
     * @return A new {@link NewsEventItemBinding} instance.
     */
    @NonNull
    public static NewsEventItemBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the first view not found.
        // The lookup order decides which id is reported when several are missing.
        int id;
        missingId: {
            id = R.id.event_actual;
            TextView eventActual = ViewBindings.findChildViewById(rootView, id);
            if (eventActual == null) {
                break missingId;
            }

            id = R.id.event_flag;
            TextView eventFlag = ViewBindings.findChildViewById(rootView, id);
            if (eventFlag == null) {
                break missingId;
            }

            id = R.id.event_forecast;
            TextView eventForecast = ViewBindings.findChildViewById(rootView, id);
            if (eventForecast == null) {
                break missingId;
            }

            id = R.id.event_impact;
            TextView eventImpact = ViewBindings.findChildViewById(rootView, id);
            if (eventImpact == null) {
                break missingId;
            }

            id = R.id.event_previous;
            TextView eventPrevious = ViewBindings.findChildViewById(rootView, id);
            if (eventPrevious == null) {
                break missingId;
            }

            id = R.id.event_time;
            TextView eventTime = ViewBindings.findChildViewById(rootView, id);
            if (eventTime == null) {
                break missingId;
            }

            id = R.id.event_title;
            TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
            if (eventTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a LinearLayout.
            return new NewsEventItemBinding((LinearLayout) rootView, eventActual, eventFlag,
                    eventForecast, eventImpact, eventPrevious, eventTime, eventTitle);
        }
        // Reached only through a break. getResourceName turns the int id into its
        // "package:type/name" form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
