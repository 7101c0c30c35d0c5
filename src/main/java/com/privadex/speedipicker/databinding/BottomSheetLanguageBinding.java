/*
 * Binds the bottom_sheet_language layout: a LinearLayout root holding arabicL and englishL rows.
 * bind looks up the two rows by id and exposes the root twice, as rootView and as
 * fragmentHistoryMenuBottom, so both fields refer to the same object. inflate builds the tree,
 * optionally adds it to a parent, and defers to bind. A missing row ends in a NullPointerException
 * naming its id.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class BottomSheetLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout arabicL;

    @NonNull
    public final LinearLayout englishL;

    @NonNull
    public final LinearLayout fragmentHistoryMenuBottom;

    private BottomSheetLanguageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout arabicL,
                                       @NonNull LinearLayout englishL,
                                       @NonNull LinearLayout fragmentHistoryMenuBottom) {
        this.rootView = rootView;
        this.arabicL = arabicL;
        this.englishL = englishL;
        this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetLanguageBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens in the addView below, which
        // throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.bottom_sheet_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetLanguageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the error.
        int id;
        // arabicL is looked up before englishL, so when both are absent the message names arabicL.
        missingId:
        {
            id = R.id.arabicL;
            LinearLayout arabicL = rootView.findViewById(id);
            if (arabicL == null) {
                break missingId;
            }

            id = R.id.englishL;
            LinearLayout englishL = rootView.findViewById(id);
            if (englishL == null) {
                break missingId;
            }

            // There is no lookup here: this view is the root itself, so it can never be missing.
            // The cast throws ClassCastException only when the root is not a LinearLayout.
            LinearLayout fragmentHistoryMenuBottom = (LinearLayout)rootView;

            return new BottomSheetLanguageBinding((LinearLayout) rootView, arabicL, englishL,
                    fragmentHistoryMenuBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
