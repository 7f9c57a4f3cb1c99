/*
 * Binds the main screen layout. inflate creates the view tree from activity_main and passes its
 * root to bind, which finds three buttons and two text views by id. It stores them in final fields
 * alongside the ConstraintLayout root. Either every required view is found and a binding is
 * returned, or bind throws, so callers never get a partly filled binding.
 */
package com.dalvevel.aktif_musteri_callerid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvevel.aktif_musteri_callerid.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button changeUserBtn;

  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final Button permissionsBtn;

  @NonNull
  public final TextView storeNameTextview;

  @NonNull
  public final TextView userNameTextview;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button changeUserBtn,
      @NonNull Button logoutBtn, @NonNull Button permissionsBtn,
      @NonNull TextView storeNameTextview, @NonNull TextView userNameTextview) {
    this.rootView = rootView;
    this.changeUserBtn = changeUserBtn;
    this.logoutBtn = logoutBtn;
    this.permissionsBtn = permissionsBtn;
    this.storeNameTextview = storeNameTextview;
    this.userNameTextview = userNameTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards still lets parent supply
    // the layout parameters. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the error path with id still set to the view that was not found.
    missingId: {
      id = R.id.change_user_btn;
      Button changeUserBtn = rootView.findViewById(id);
      if (changeUserBtn == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      Button logoutBtn = rootView.findViewById(id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.permissions_btn;
      Button permissionsBtn = rootView.findViewById(id);
      if (permissionsBtn == null) {
        break missingId;
      }

      id = R.id.store_name_textview;
      TextView storeNameTextview = rootView.findViewById(id);
      if (storeNameTextview == null) {
        break missingId;
      }

      id = R.id.user_name_textview;
      TextView userNameTextview = rootView.findViewById(id);
      if (userNameTextview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type would throw
      // ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, changeUserBtn, logoutBtn,
          permissionsBtn, storeNameTextview, userNameTextview);
    }
    // Lookups run in a fixed order, so only the first absent view is named. For example,
    // "com.dalvevel.aktif_musteri_callerid:id/logout_btn" is named when change_user_btn exists
    // but logout_btn does not.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail when bind runs, not later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
