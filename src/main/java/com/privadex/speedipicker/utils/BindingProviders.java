/*
 * Data-binding adapters that load images into ImageViews through Glide and format order fields
 * into TextViews. Each text adapter wraps the bound value in string resources, and when the value
 * is null it leaves the view's current text unchanged.
 */
package com.privadex.speedipicker.utils;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.privadex.speedipicker.R;

public class BindingProviders {

    private static final int DAY_MILLIS = 86400000;
    private static final int HOUR_MILLIS = 3600000;
    private static final int MINUTE_MILLIS = 60000;
    private static final int SECOND_MILLIS = 1000;


    /**
     * Glide skips both the disk and memory caches, so each binding fetches the URL again; any
     * exception while starting the load is swallowed and the view keeps what it showed.
     */
    @BindingAdapter("mSrcImage")
    public static void setImageUrl(ImageView imageView, String url) {
        try {
            Glide.with(imageView)
                    .load(url)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .apply(new RequestOptions().skipMemoryCache(true))
                    .into(imageView);
        } catch (Exception ignored) {

        }
    }

    /**
     * For source "42", the view shows the order label followed by " # 42".
     */
    @BindingAdapter("mSetOrderNu")
    public static void setOrderNu(TextView textView, String source) {
        if (source != null) {
            textView.setText(textView.getResources().getString(R.string.order) + " # " + source);
        }

     }

    @BindingAdapter("mSetItem")
    public static void setItem(TextView textView, String source) {
        if (source != null) {
            textView.setText(source + " " + textView.getResources().getString(R.string.item));
        }

    }

    /**
     * Runs with both attributes bound: quantity "3" and unit "kg" give the quantity label followed
     * by " : 3 kg".
     */
    @BindingAdapter({"mSetItemQuentity", "mSetItemUnit"})
    public static void setItemQuentity(TextView textView, String quentity, String unitText) {
        if (quentity != null) {
            textView.setText(textView.getResources().getString(R.string.quantity) + " : " + quentity + " " + unitText);
        }

    }

    /**
     * Only source is null-checked; the text reads label, value, then the sr string, separated by
     * spaces.
     */
    @BindingAdapter("mSetTotalPrice")
    public static void setTotalPrice(TextView textView, String source) {
        if (source != null)
            textView.setText(textView.getResources().getString(R.string.total_price) + " " + source + " " + textView.getResources().getString(R.string.sr));
    }

    @BindingAdapter("mSetOriginPrice")
    public static void setOriginPrice(TextView textView, String source) {
        if (source != null)
            textView.setText(source + " " + textView.getResources().getString(R.string.sr));
    }
}
