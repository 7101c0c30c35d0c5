/*
 * View binding for a found-product dialog: a LinearLayout root with add and rescan buttons and an
 * included product layout that gets its own nested binding. bind finds addReplacementButton, then
 * productLayout, then rescanReplacementButton, and a missing one raises a NullPointerException
 * naming it. The included view goes to RowProductReplacementsItemBinding.bind before the rescan
 * button is looked up, so anything that call throws propagates first.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class NewAlertFoundProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addReplacementButton;

    /**
     * Nested binding for the included layout; its children are reached through this object's own
     * fields.
     */
    @NonNull
    public final RowProductReplacementsItemBinding productLayout;

    @NonNull
    public final Button rescanReplacementButton;

    private NewAlertFoundProductBinding(@NonNull LinearLayout rootView,
            @NonNull Button addReplacementButton,
            @NonNull RowProductReplacementsItemBinding productLayout,
            @NonNull Button rescanReplacementButton) {
        this.rootView = rootView;
        this.addReplacementButton = addReplacementButton;
        this.productLayout = productLayout;
        this.rescanReplacementButton = rescanReplacementButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewAlertFoundProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewAlertFoundProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent's layout parameters apply, then attaches by hand. A null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.new_alert_found_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewAlertFoundProductBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found, for the error message.
        int id;
        missingId: {
            id = R.id.addReplacementButton;
            Button addReplacementButton = rootView.findViewById(R.id.addReplacementButton);
            if (addReplacementButton == null) {
                break missingId;
            }

            id = R.id.productLayout;
            // Fetched as a plain View because only its nested binding is stored, not the view
            // itself.
            View productLayout = rootView.findViewById(R.id.productLayout);
            if (productLayout == null) {
                break missingId;
            }
            // Runs before the rescan lookup, so a failure inside this nested bind surfaces even if
            // the rescan button is also missing.
            RowProductReplacementsItemBinding binding_productLayout = RowProductReplacementsItemBinding.bind(productLayout);

            id = R.id.rescanReplacementButton;
            Button rescanReplacementButton = rootView.findViewById(R.id.rescanReplacementButton);
            if (rescanReplacementButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise the cast throws a ClassCastException.
            return new NewAlertFoundProductBinding((LinearLayout) rootView, addReplacementButton,
                    binding_productLayout, rescanReplacementButton);
        }
        // id still names the view whose lookup returned null; it becomes the resource name in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
