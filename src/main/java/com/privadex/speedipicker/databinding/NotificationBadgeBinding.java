/*
 * Binds the notification_badge layout, whose only tracked view is badgeTv. Unlike a detached
 * inflate, inflate merges the layout into the given parent, so that parent becomes the binding's
 * root and must not be null.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class NotificationBadgeBinding implements ViewBinding {
  /**
   * A plain View: the parent passed to inflate, or whatever view bind was given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView badgeTv;

  private NotificationBadgeBinding(@NonNull View rootView, @NonNull TextView badgeTv) {
    this.rootView = rootView;
    this.badgeTv = badgeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because the parent becomes the binding's root; a null parent throws with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so the lookup below searches inside
    // parent.
    inflater.inflate(R.layout.notification_badge, parent);
    return bind(parent);
  }

  @NonNull
  public static NotificationBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badgeTv;
      TextView badgeTv = rootView.findViewById(R.id.badgeTv);
      if (badgeTv == null) {
        break missingId;
      }

      return new NotificationBadgeBinding(rootView, badgeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
