/*
 * Holds typed references to the views of the fragment_orders layout, whose root is a
 * SwipeRefreshLayout. The inflate overloads inflate the layout without attaching it, add the root
 * to the parent only when asked, and pass it to bind. bind looks up each required child once and
 * stores it in a final field. If any lookup fails, bind throws instead of returning a partial
 * object, so a caller holding an instance can use every field without null checks.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class FragmentOrdersBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView cancelSearch;

  @NonNull
  public final LinearLayout connected;

  @NonNull
  public final ImageView deleteTxt;

  @NonNull
  public final TextView headerOnHoldTv;

  @NonNull
  public final TextView newOrderText;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final LinearLayout notConnected;

  @NonNull
  public final RecyclerView orderOnHoldRecycler;

  @NonNull
  public final RecyclerView orderRecycler;

  @NonNull
  public final LinearLayout searchCard;

  @NonNull
  public final ImageView searchOrder;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Switch switchOriginalNotification;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * was found.
   */
  private FragmentOrdersBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView cancelSearch, @NonNull LinearLayout connected,
      @NonNull ImageView deleteTxt, @NonNull TextView headerOnHoldTv,
      @NonNull TextView newOrderText, @NonNull LinearLayout noData,
      @NonNull LinearLayout notConnected, @NonNull RecyclerView orderOnHoldRecycler,
      @NonNull RecyclerView orderRecycler, @NonNull LinearLayout searchCard,
      @NonNull ImageView searchOrder, @NonNull EditText searchView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Switch switchOriginalNotification) {
    this.rootView = rootView;
    this.cancelSearch = cancelSearch;
    this.connected = connected;
    this.deleteTxt = deleteTxt;
    this.headerOnHoldTv = headerOnHoldTv;
    this.newOrderText = newOrderText;
    this.noData = noData;
    this.notConnected = notConnected;
    this.orderOnHoldRecycler = orderOnHoldRecycler;
    this.orderRecycler = orderRecycler;
    this.searchCard = searchCard;
    this.searchOrder = searchOrder;
    this.searchView = searchView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.switchOriginalNotification = switchOriginalNotification;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container; use the three-argument form
    // when the layout will sit inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a constant false lets the inflater build the root's LayoutParams from
    // parent without attaching it; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    // attachToParent may only be true when parent is non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup breaks out of this block on null, which falls through to the throw; finding
    // every view reaches the return inside the block.
    missingId: {
      id = R.id.cancelSearch;
      TextView cancelSearch = rootView.findViewById(id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.connected;
      LinearLayout connected = rootView.findViewById(id);
      if (connected == null) {
        break missingId;
      }

      id = R.id.deleteTxt;
      ImageView deleteTxt = rootView.findViewById(id);
      if (deleteTxt == null) {
        break missingId;
      }

      id = R.id.headerOnHoldTv;
      TextView headerOnHoldTv = rootView.findViewById(id);
      if (headerOnHoldTv == null) {
        break missingId;
      }

      id = R.id.newOrderText;
      TextView newOrderText = rootView.findViewById(id);
      if (newOrderText == null) {
        break missingId;
      }

      id = R.id.noData;
      LinearLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.notConnected;
      LinearLayout notConnected = rootView.findViewById(id);
      if (notConnected == null) {
        break missingId;
      }

      // The layout id has an underscore while the field is orderOnHoldRecycler, so renaming either
      // side must keep this pairing.
      id = R.id.orderOnHold_Recycler;
      RecyclerView orderOnHoldRecycler = rootView.findViewById(id);
      if (orderOnHoldRecycler == null) {
        break missingId;
      }

      id = R.id.orderRecycler;
      RecyclerView orderRecycler = rootView.findViewById(id);
      if (orderRecycler == null) {
        break missingId;
      }

      id = R.id.searchCard;
      LinearLayout searchCard = rootView.findViewById(id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.searchOrder;
      ImageView searchOrder = rootView.findViewById(id);
      if (searchOrder == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // The root itself serves as swipeRefreshLayout, so no lookup is made here and id is left
      // unchanged; a root of another type throws ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.switchOriginalNotification;
      Switch switchOriginalNotification = rootView.findViewById(id);
      if (switchOriginalNotification == null) {
        break missingId;
      }

      return new FragmentOrdersBinding((SwipeRefreshLayout) rootView, cancelSearch, connected,
          deleteTxt, headerOnHoldTv, newOrderText, noData, notConnected, orderOnHoldRecycler,
          orderRecycler, searchCard, searchOrder, searchView, swipeRefreshLayout,
          switchOriginalNotification);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; for
    // example, a missing searchView reports the name of R.id.searchView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
