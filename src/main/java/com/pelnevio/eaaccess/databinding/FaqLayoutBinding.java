/*
 * Gives typed access to the faq_layout views: a title, a body and up and down arrow images under a
 * RelativeLayout root. Either inflate overload builds the tree and calls bind, or bind runs on a
 * root inflated elsewhere. bind finds all four views by id and throws, naming the first missing
 * id, if any is absent.
 */
package com.pelnevio.eaaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnevio.eaaccess.R;

public final class FaqLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView upArrow;

  /**
   * The two TextViews and the two ImageViews share types, so bind must pass them in this parameter
   * order to keep body, title and the arrows on the right fields.
   */
  private FaqLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView body,
      @NonNull ImageView downArrow, @NonNull TextView title, @NonNull ImageView upArrow) {
    this.rootView = rootView;
    this.body = body;
    this.downArrow = downArrow;
    this.title = title;
    this.upArrow = upArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root joins parent only through the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.faq_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first that returns null breaks here with id holding that
    // view's id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.down_arrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.up_arrow;
      ImageView upArrow = ViewBindings.findChildViewById(rootView, id);
      if (upArrow == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout, matching the type
      // getRoot returns.
      return new FaqLayoutBinding((RelativeLayout) rootView, body, downArrow, title, upArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
