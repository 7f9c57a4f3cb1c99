/*
 * Binds the caller ID dialog layout. inflate builds dialog_callerid, and bind looks up seven views
 * by id, five text views and two buttons, keeping them in final fields with the LinearLayout root.
 * Lookups follow a fixed order from address_view to title_view and stop at the first missing one.
 * A returned binding therefore holds only non-null views, and a failed bind throws
 * NullPointerException naming the resource id.
 */
package com.dalvevel.aktif_musteri_callerid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvevel.aktif_musteri_callerid.R;

public final class DialogCalleridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final TextView customerNameView;

  @NonNull
  public final Button goCustomerBtn;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView phoneNumberView;

  @NonNull
  public final TextView titleView;

  private DialogCalleridBinding(@NonNull LinearLayout rootView, @NonNull TextView addressView,
      @NonNull Button closeBtn, @NonNull TextView customerNameView, @NonNull Button goCustomerBtn,
      @NonNull TextView noteView, @NonNull TextView phoneNumberView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.closeBtn = closeBtn;
    this.customerNameView = customerNameView;
    this.goCustomerBtn = goCustomerBtn;
    this.noteView = noteView;
    this.phoneNumberView = phoneNumberView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalleridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalleridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters. Attaching happens below, only when asked,
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_callerid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any view whose subtree holds these ids, so it also serves views inflated
   * elsewhere, as long as the root is a LinearLayout.
   */
  @NonNull
  public static DialogCalleridBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    // A null lookup breaks out of this labeled block, so control skips the return below and
    // reaches the error path.
    missingId: {
      id = R.id.address_view;
      TextView addressView = rootView.findViewById(id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.close_btn;
      Button closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.customer_name_view;
      TextView customerNameView = rootView.findViewById(id);
      if (customerNameView == null) {
        break missingId;
      }

      id = R.id.go_customer_btn;
      Button goCustomerBtn = rootView.findViewById(id);
      if (goCustomerBtn == null) {
        break missingId;
      }

      id = R.id.note_view;
      TextView noteView = rootView.findViewById(id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.phone_number_view;
      TextView phoneNumberView = rootView.findViewById(id);
      if (phoneNumberView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new DialogCalleridBinding((LinearLayout) rootView, addressView, closeBtn,
          customerNameView, goCustomerBtn, noteView, phoneNumberView, titleView);
    }
    // Only the first missing id in lookup order is reported. For example, if address_view exists
    // but close_btn does not, the message ends with
    // "com.dalvevel.aktif_musteri_callerid:id/close_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
