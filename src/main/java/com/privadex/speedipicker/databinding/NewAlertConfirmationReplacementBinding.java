/*
 * View binding for a replacement-confirmation dialog layout: a LinearLayout root with accept and
 * decline buttons and a body text. Both inflate overloads finish in bind. bind checks the ids in
 * the order accept, alertBody, decline, and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class NewAlertConfirmationReplacementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button accept;

    @NonNull
    public final TextView alertBody;

    @NonNull
    public final Button decline;

    private NewAlertConfirmationReplacementBinding(@NonNull LinearLayout rootView,
            @NonNull Button accept, @NonNull TextView alertBody, @NonNull Button decline) {
        this.rootView = rootView;
        this.accept = accept;
        this.alertBody = alertBody;
        this.decline = decline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewAlertConfirmationReplacementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewAlertConfirmationReplacementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent's layout parameters still apply, then attaches by hand.
        // A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.new_alert_confirmation_replacement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewAlertConfirmationReplacementBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found, for the error message.
        int id;
        missingId: {
            id = R.id.accept;
            // findViewById searches the whole subtree of rootView, so these views may sit at any
            // depth; if an id repeats, the first match is used.
            Button accept = rootView.findViewById(R.id.accept);
            if (accept == null) {
                break missingId;
            }

            id = R.id.alertBody;
            TextView alertBody = rootView.findViewById(R.id.alertBody);
            if (alertBody == null) {
                break missingId;
            }

            id = R.id.decline;
            Button decline = rootView.findViewById(R.id.decline);
            if (decline == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise the cast throws a ClassCastException.
            return new NewAlertConfirmationReplacementBinding((LinearLayout) rootView, accept,
                    alertBody, decline);
        }
        // Reached only through a break; converts the missing view's id into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
