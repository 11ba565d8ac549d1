/*
 * Gives typed access to the views of the fragment_news layout so callers do not have to look each
 * one up. Both inflate overloads inflate that layout and pass its root to bind. bind finds each
 * required child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. When every child is found, bind passes the root and all the children to the private
 * constructor, whose stored references never change afterwards.
 */
package com.pelnevio.eaaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnevio.eaaccess.R;

public final class FragmentNewsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final LinearLayout newsError;

  @NonNull
  public final ProgressBar newsLoading;

  @NonNull
  public final RecyclerView newsRecycler;

  @NonNull
  public final TextView retryBtn;

  /**
   * The session fields form four numbered sets, each with a flag, a name and a status view for
   * indexes 0 to 3. Each of the twelve is a separate required lookup in bind, so a layout lacking
   * any one of them fails the whole bind.
   */
  @NonNull
  public final TextView sessionFlag0;

  @NonNull
  public final TextView sessionFlag1;

  @NonNull
  public final TextView sessionFlag2;

  @NonNull
  public final TextView sessionFlag3;

  @NonNull
  public final TextView sessionName0;

  @NonNull
  public final TextView sessionName1;

  @NonNull
  public final TextView sessionName2;

  @NonNull
  public final TextView sessionName3;

  @NonNull
  public final TextView sessionStatus0;

  @NonNull
  public final TextView sessionStatus1;

  @NonNull
  public final TextView sessionStatus2;

  @NonNull
  public final TextView sessionStatus3;

  @NonNull
  public final LinearLayout sessionsBar;

  /**
   * Private, so every instance comes from bind, which has already rejected a null result for each
   * of the eighteen child views; the constructor only stores the nineteen references.
   */
  private FragmentNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMessage,
      @NonNull LinearLayout newsError, @NonNull ProgressBar newsLoading,
      @NonNull RecyclerView newsRecycler, @NonNull TextView retryBtn,
      @NonNull TextView sessionFlag0, @NonNull TextView sessionFlag1, @NonNull TextView sessionFlag2,
      @NonNull TextView sessionFlag3, @NonNull TextView sessionName0, @NonNull TextView sessionName1,
      @NonNull TextView sessionName2, @NonNull TextView sessionName3,
      @NonNull TextView sessionStatus0, @NonNull TextView sessionStatus1,
      @NonNull TextView sessionStatus2, @NonNull TextView sessionStatus3,
      @NonNull LinearLayout sessionsBar) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.newsError = newsError;
    this.newsLoading = newsLoading;
    this.newsRecycler = newsRecycler;
    this.retryBtn = retryBtn;
    this.sessionFlag0 = sessionFlag0;
    this.sessionFlag1 = sessionFlag1;
    this.sessionFlag2 = sessionFlag2;
    this.sessionFlag3 = sessionFlag3;
    this.sessionName0 = sessionName0;
    this.sessionName1 = sessionName1;
    this.sessionName2 = sessionName2;
    this.sessionName3 = sessionName3;
    this.sessionStatus0 = sessionStatus0;
    this.sessionStatus1 = sessionStatus1;
    this.sessionStatus2 = sessionStatus2;
    this.sessionStatus3 = sessionStatus3;
    this.sessionsBar = sessionsBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout parameters are built for the root from a parent, and the
   * caller has to add the returned root to a container itself.
   */
  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root, not the
    // parent, and bind gets the view it expects. A given parent only supplies layout parameters,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept in 'id'.
    int id;
    missingId: {
      // The lookups run in the order written here, and that order decides which id is reported. If
      // both news_loading and sessions_bar are absent, the block exits at news_loading and never
      // checks the rest.
      id = R.id.error_message;
      // A view that has this id but is not a TextView fails here with a ClassCastException instead
      // of taking the missing-id path.
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.news_error;
      LinearLayout newsError = ViewBindings.findChildViewById(rootView, id);
      if (newsError == null) {
        break missingId;
      }

      id = R.id.news_loading;
      ProgressBar newsLoading = ViewBindings.findChildViewById(rootView, id);
      if (newsLoading == null) {
        break missingId;
      }

      id = R.id.news_recycler;
      RecyclerView newsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newsRecycler == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.session_flag_0;
      TextView sessionFlag0 = ViewBindings.findChildViewById(rootView, id);
      if (sessionFlag0 == null) {
        break missingId;
      }

      id = R.id.session_flag_1;
      TextView sessionFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (sessionFlag1 == null) {
        break missingId;
      }

      id = R.id.session_flag_2;
      TextView sessionFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (sessionFlag2 == null) {
        break missingId;
      }

      id = R.id.session_flag_3;
      TextView sessionFlag3 = ViewBindings.findChildViewById(rootView, id);
      if (sessionFlag3 == null) {
        break missingId;
      }

      id = R.id.session_name_0;
      TextView sessionName0 = ViewBindings.findChildViewById(rootView, id);
      if (sessionName0 == null) {
        break missingId;
      }

      id = R.id.session_name_1;
      TextView sessionName1 = ViewBindings.findChildViewById(rootView, id);
      if (sessionName1 == null) {
        break missingId;
      }

      id = R.id.session_name_2;
      TextView sessionName2 = ViewBindings.findChildViewById(rootView, id);
      if (sessionName2 == null) {
        break missingId;
      }

      id = R.id.session_name_3;
      TextView sessionName3 = ViewBindings.findChildViewById(rootView, id);
      if (sessionName3 == null) {
        break missingId;
      }

      id = R.id.session_status_0;
      TextView sessionStatus0 = ViewBindings.findChildViewById(rootView, id);
      if (sessionStatus0 == null) {
        break missingId;
      }

      id = R.id.session_status_1;
      TextView sessionStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (sessionStatus1 == null) {
        break missingId;
      }

      id = R.id.session_status_2;
      TextView sessionStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (sessionStatus2 == null) {
        break missingId;
      }

      id = R.id.session_status_3;
      TextView sessionStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (sessionStatus3 == null) {
        break missingId;
      }

      id = R.id.sessions_bar;
      LinearLayout sessionsBar = ViewBindings.findChildViewById(rootView, id);
      if (sessionsBar == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The cast still throws a
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentNewsBinding((LinearLayout) rootView, errorMessage, newsError,
          newsLoading, newsRecycler, retryBtn, sessionFlag0, sessionFlag1, sessionFlag2,
          sessionFlag3, sessionName0, sessionName1, sessionName2, sessionName3, sessionStatus0,
          sessionStatus1, sessionStatus2, sessionStatus3, sessionsBar);
    }
    // getResourceName returns the package:type/entry form, so a missing recycler produces a
    // message ending in ":id/news_recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
