/*
 * Holds typed references to the five child views of the force-update dialog layout, whose root is
 * a CardView. Callers either inflate the layout through an inflate overload or pass an
 * already-inflated view to bind. Both routes end in bind, which looks up every child by ID and
 * throws at the first one it cannot find. The instance keeps no state beyond these final view
 * references.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

/**
 * @noinspection ALL
 */
public final class DialogForceUpdateBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button btContinue;

    @NonNull
    public final Button btUpdate;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private so that only bind creates instances, after every lookup has succeeded, which is what
     * lets each field be declared non-null.
     */
    private DialogForceUpdateBinding(@NonNull CardView rootView, @NonNull Button btContinue,
                                     @NonNull Button btUpdate, @NonNull ImageView ivIcon,
                                     @NonNull AppCompatTextView tvMessage,
                                     @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btContinue = btContinue;
        this.btUpdate = btUpdate;
        this.ivIcon = ivIcon;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so no parent layout params are applied; the caller
        // attaches getRoot() itself, for example as a dialog's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates with attachToRoot false so that the returned view is the layout root itself
        // rather than the parent, which bind needs; attaching is then done by hand. Precondition:
        // parent is non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_force_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogForceUpdateBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its ID in id before searching, so a break leaves id naming the first
        // view not found; e.g. if bt_update is absent, bt_continue has already passed and id holds
        // R.id.bt_update.
        missingId:
        {
            id = R.id.bt_continue;
            Button btContinue = rootView.findViewById(id);
            if (btContinue == null) {
                break missingId;
            }

            id = R.id.bt_update;
            Button btUpdate = rootView.findViewById(id);
            if (btUpdate == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_message;
            AppCompatTextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a CardView; a root of another type throws
            // ClassCastException.
            return new DialogForceUpdateBinding((CardView) rootView, btContinue, btUpdate, ivIcon,
                    tvMessage, tvTitle);
        }
        // Resolves the numeric ID to its resource name so the exception names the absent view
        // rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
