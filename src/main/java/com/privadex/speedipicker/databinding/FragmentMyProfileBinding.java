/*
 * Binds the nine child views of the fragment_my_profile layout, whose root is a NestedScrollView;
 * among them are a HalfGauge and a Switch. Callers get a binding either through inflate, which
 * inflates the layout unattached, optionally adds it to a parent and then binds, or by calling
 * bind on a view inflated elsewhere. bind performs nine findViewById lookups in a fixed order. It
 * either constructs the binding or throws a NullPointerException naming the first ID that found
 * nothing. The class keeps no state other than the final view references set once in the
 * constructor.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dravitor.gruzer.gaugelibrary.HalfGauge;
import com.privadex.speedipicker.R;

/**
 * @noinspection ALL
 */
public final class FragmentMyProfileBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView callTv;

    @NonNull
    public final HalfGauge halfGauge;

    @NonNull
    public final TextView languages;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final LinearLayout selectLan;

    @NonNull
    public final Switch switchOriginalNotification;

    @NonNull
    public final TextView tvGoodAverage;

    @NonNull
    public final TextView tvMidAverage;

    @NonNull
    public final TextView tvPoorAverage;

    /**
     * Private so that only bind can create an instance, and only after all nine lookups succeed.
     */
    private FragmentMyProfileBinding(@NonNull NestedScrollView rootView, @NonNull TextView callTv,
                                     @NonNull HalfGauge halfGauge, @NonNull TextView languages,
                                     @NonNull TextView nameTv, @NonNull LinearLayout selectLan,
                                     @NonNull Switch switchOriginalNotification,
                                     @NonNull TextView tvGoodAverage, @NonNull TextView tvMidAverage,
                                     @NonNull TextView tvPoorAverage) {
        this.rootView = rootView;
        this.callTv = callTv;
        this.halfGauge = halfGauge;
        this.languages = languages;
        this.nameTv = nameTv;
        this.selectLan = selectLan;
        this.switchOriginalNotification = switchOriginalNotification;
        this.tvGoodAverage = tvGoodAverage;
        this.tvMidAverage = tvMidAverage;
        this.tvPoorAverage = tvPoorAverage;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // The NestedScrollView returned here is the view under which all fields were found.
        return rootView;
    }

    @NonNull
    public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the returned view is the scroll-view root. When
        // attachToParent is true the parent must be non-null, since the view is then added by
        // hand.
        View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyProfileBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so a break leaves the ID of the first absent
        // view; e.g. if only halfGauge is missing, callTv has passed and id equals R.id.halfGauge.
        missingId:
        {
            id = R.id.callTv;
            TextView callTv = rootView.findViewById(id);
            if (callTv == null) {
                break missingId;
            }

            id = R.id.halfGauge;
            HalfGauge halfGauge = rootView.findViewById(id);
            if (halfGauge == null) {
                break missingId;
            }

            id = R.id.languages;
            TextView languages = rootView.findViewById(id);
            if (languages == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.selectLan;
            LinearLayout selectLan = rootView.findViewById(id);
            if (selectLan == null) {
                break missingId;
            }

            id = R.id.switchOriginalNotification;
            // The lookup result is assigned to a Switch, so a view with this ID of another type
            // throws ClassCastException here.
            Switch switchOriginalNotification = rootView.findViewById(id);
            if (switchOriginalNotification == null) {
                break missingId;
            }

            id = R.id.tvGoodAverage;
            TextView tvGoodAverage = rootView.findViewById(id);
            if (tvGoodAverage == null) {
                break missingId;
            }

            id = R.id.tvMidAverage;
            TextView tvMidAverage = rootView.findViewById(id);
            if (tvMidAverage == null) {
                break missingId;
            }

            id = R.id.tv_poor_average;
            TextView tvPoorAverage = rootView.findViewById(id);
            if (tvPoorAverage == null) {
                break missingId;
            }

            // The cast requires the root to be a NestedScrollView.
            return new FragmentMyProfileBinding((NestedScrollView) rootView, callTv, halfGauge,
                    languages, nameTv, selectLan, switchOriginalNotification, tvGoodAverage,
                    tvMidAverage, tvPoorAverage);
        }
        // The resource name makes the thrown message point to the exact layout ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
