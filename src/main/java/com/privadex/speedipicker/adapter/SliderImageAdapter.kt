/*
 * Pages through a list of image address strings, with one inflated image_slider_layout page per
 * entry. instantiateItem loads the image into the page, adds the page to the pager and returns the
 * page itself as its key. Because the key is the page, isViewFromObject only compares the view
 * with that key, and destroyItem can remove it as a View.
 */
package com.privadex.speedipicker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.privadex.speedipicker.R
import com.privadex.speedipicker.utils.extentions.loadImage

class SliderImageAdapter(
    val context: Context?,
    val data: List<String>
) :
    PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return data.size
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val imageLayout = inflater.inflate(R.layout.image_slider_layout, null)
        val imageView: ImageView = imageLayout.findViewById<ImageView>(R.id.slideImage)
        imageView.loadImage(context, data[position], R.drawable.ic_place_holder)

        (container as ViewPager).addView(imageLayout, 0)
        return imageLayout

    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        (container as ViewPager).removeView(`object` as View)
    }
}
