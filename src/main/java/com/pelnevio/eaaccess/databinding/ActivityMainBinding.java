/*
 * Binds the activity_main layout to typed fields for its button, image and text view. Both inflate
 * overloads inflate the layout and pass the root to bind, which looks up each child by id and
 * throws if any is absent.
 */
package com.pelnevio.eaaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnevio.eaaccess.R;

public final class ActivityMainBinding implements ViewBinding {
    public final AppCompatButton drawBtn;
    public final ImageView logoImg;
    public final TextView note;
    private final FrameLayout rootView;

    private ActivityMainBinding(FrameLayout rootView, AppCompatButton drawBtn, ImageView logoImg, TextView note) {
        this.rootView = rootView;
        this.drawBtn = drawBtn;
        this.logoImg = logoImg;
        this.note = note;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand afterwards, so parent must be
        // non-null when attachToParent is true; the one-argument overload passes null and false.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // id is reassigned before each lookup so the exception reports the first missing view; for
        // example, if draw_btn is found but logo_img is not, the message names logo_img.
        int id = R.id.draw_btn;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (appCompatButton != null) {
            id = R.id.logo_img;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.note;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // The cast requires the layout's root to be a FrameLayout.
                    return new ActivityMainBinding((FrameLayout) rootView, appCompatButton, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
