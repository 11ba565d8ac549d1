/*
 * Inflates the robots_layout layout and exposes its views as typed fields, with bind looking up
 * seven child IDs in turn and failing on the first one that is absent. eaCard is the only field
 * not found by ID: it is the root itself cast to LinearLayout, so eaCard, rootView and getRoot all
 * refer to the same view. The inflate overloads never let the inflater attach the view, so bind
 * always receives the layout root.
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

public final class RobotsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout avatarFrame;

    @NonNull
    public final TextView botName;

    @NonNull
    public final TextView confirmNo;

    @NonNull
    public final LinearLayout confirmRow;

    @NonNull
    public final TextView confirmYes;

    /**
     * Same object as rootView, set from the root in bind rather than found by ID.
     */
    @NonNull
    public final LinearLayout eaCard;

    @NonNull
    public final ImageView logoImg;

    @NonNull
    public final ImageView removeBtn;

    /**
     * Private; instances come only from bind after every lookup has succeeded.
     */
    private RobotsLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout avatarFrame,
            @NonNull TextView botName, @NonNull TextView confirmNo,
            @NonNull LinearLayout confirmRow, @NonNull TextView confirmYes,
            @NonNull LinearLayout eaCard, @NonNull ImageView logoImg,
            @NonNull ImageView removeBtn) {
        this.rootView = rootView;
        this.avatarFrame = avatarFrame;
        this.botName = botName;
        this.confirmNo = confirmNo;
        this.confirmRow = confirmRow;
        this.confirmYes = confirmYes;
        this.eaCard = eaCard;
        this.logoImg = logoImg;
        this.removeBtn = removeBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RobotsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RobotsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred to addView so that bind gets the inflated root rather than the
        // parent; a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.robots_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RobotsLayoutBinding bind(@NonNull View rootView) {
        // Keeps the last ID tried so that the failure path can name it.
        int id;
        missingId: {
            id = R.id.avatar_frame;
            FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (avatarFrame == null) {
                break missingId;
            }

            id = R.id.bot_name;
            TextView botName = ViewBindings.findChildViewById(rootView, id);
            if (botName == null) {
                break missingId;
            }

            id = R.id.confirm_no;
            TextView confirmNo = ViewBindings.findChildViewById(rootView, id);
            if (confirmNo == null) {
                break missingId;
            }

            id = R.id.confirm_row;
            LinearLayout confirmRow = ViewBindings.findChildViewById(rootView, id);
            if (confirmRow == null) {
                break missingId;
            }

            id = R.id.confirm_yes;
            TextView confirmYes = ViewBindings.findChildViewById(rootView, id);
            if (confirmYes == null) {
                break missingId;
            }

            // No lookup and no null check for this field, and id is left unchanged; a root that is
            // not a LinearLayout throws ClassCastException here, before logo_img and remove_btn
            // are checked.
            LinearLayout eaCard = (LinearLayout) rootView;

            id = R.id.logo_img;
            ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
            if (logoImg == null) {
                break missingId;
            }

            id = R.id.remove_btn;
            ImageView removeBtn = ViewBindings.findChildViewById(rootView, id);
            if (removeBtn == null) {
                break missingId;
            }

            return new RobotsLayoutBinding((LinearLayout) rootView, avatarFrame, botName, confirmNo,
                    confirmRow, confirmYes, eaCard, logoImg, removeBtn);
        }
        // Reached only by a break, so id is the ID of the first view the search did not find.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
