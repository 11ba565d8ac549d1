/*
 * Binds the views of the add_robot_fragment layout to final public fields, including a Material
 * TextInputLayout and the TextInputEditText looked up inside it. inflate builds the view tree and
 * forwards the root to bind, while bind can also be called directly on a root inflated elsewhere.
 * bind resolves nine ids one after another and builds the binding only when every lookup succeeds.
 * The first id that cannot be found stops the process with an exception that names that id.
 */
package com.pelnevio.eaaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnevio.eaaccess.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AddRobotFragmentBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout file must have a LinearLayout as its top
   * element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final View avatarRing;

  @NonNull
  public final ImageButton backbtn;

  @NonNull
  public final TextView eaIdLabel;

  @NonNull
  public final TextInputEditText outlinedEditText;

  @NonNull
  public final TextInputLayout outlinedTextInputLayout;

  @NonNull
  public final ImageView robotAvatar;

  @NonNull
  public final CardView submit;

  @NonNull
  public final TextView submitText;

  private AddRobotFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull View avatarRing, @NonNull ImageButton backbtn, @NonNull TextView eaIdLabel,
      @NonNull TextInputEditText outlinedEditText, @NonNull TextInputLayout outlinedTextInputLayout,
      @NonNull ImageView robotAvatar, @NonNull CardView submit, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.appName = appName;
    this.avatarRing = avatarRing;
    this.backbtn = backbtn;
    this.eaIdLabel = eaIdLabel;
    this.outlinedEditText = outlinedEditText;
    this.outlinedTextInputLayout = outlinedTextInputLayout;
    this.robotAvatar = robotAvatar;
    this.submit = submit;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddRobotFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that attach the root themselves, for example by passing it to
    // setContentView or returning it from a fragment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddRobotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only through the explicit addView
    // below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.add_robot_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddRobotFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from anywhere in this block jumps past the return to the error path. id is assigned
    // before each lookup, so at that point it holds exactly the first missing id.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.avatar_ring;
      View avatarRing = ViewBindings.findChildViewById(rootView, id);
      if (avatarRing == null) {
        break missingId;
      }

      id = R.id.backbtn;
      ImageButton backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.ea_id_label;
      TextView eaIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (eaIdLabel == null) {
        break missingId;
      }

      id = R.id.outlined_edit_text;
      // findChildViewById searches below the root, so this field finds the edit text even though
      // it sits inside the TextInputLayout looked up next. Each view still needs its own id in the
      // layout.
      TextInputEditText outlinedEditText = ViewBindings.findChildViewById(rootView, id);
      if (outlinedEditText == null) {
        break missingId;
      }

      id = R.id.outlined_text_input_layout;
      TextInputLayout outlinedTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (outlinedTextInputLayout == null) {
        break missingId;
      }

      id = R.id.robot_avatar;
      ImageView robotAvatar = ViewBindings.findChildViewById(rootView, id);
      if (robotAvatar == null) {
        break missingId;
      }

      id = R.id.submit;
      CardView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.submit_text;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Because several parameters share
      // a type, a swap such as appName with eaIdLabel would still compile but assign the wrong
      // views.
      return new AddRobotFragmentBinding((LinearLayout) rootView, appName, avatarRing, backbtn,
          eaIdLabel, outlinedEditText, outlinedTextInputLayout, robotAvatar, submit, submitText);
    }
    // Reached only after a break; the id is turned into its resource name so the message shows the
    // layout's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
