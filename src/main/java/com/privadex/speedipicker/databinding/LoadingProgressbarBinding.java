/*
 * View binding for a loading layout: a RelativeLayout root holding one indicator view with id avi.
 * Both inflate overloads end in bind, which throws a NullPointerException naming the id if that
 * view is not found.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class LoadingProgressbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AVLoadingIndicatorView avi;

    private LoadingProgressbarBinding(@NonNull RelativeLayout rootView,
            @NonNull AVLoadingIndicatorView avi) {
        this.rootView = rootView;
        this.avi = avi;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingProgressbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent's layout parameters apply, then attaches with addView. A
        // null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.loading_progressbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingProgressbarBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found, for the error message.
        int id;
        missingId: {
            id = R.id.avi;
            AVLoadingIndicatorView avi = rootView.findViewById(R.id.avi);
            if (avi == null) {
                break missingId;
            }

            // Requires a RelativeLayout root; any other root type raises a ClassCastException.
            return new LoadingProgressbarBinding((RelativeLayout) rootView, avi);
        }
        // Reached only when the avi lookup returned null; the message carries the full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
