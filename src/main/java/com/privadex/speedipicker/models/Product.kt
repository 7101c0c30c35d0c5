/*
 * Product details passed between Android components as a Parcelable; writeToParcel flattens the
 * fields and the Parcel constructor reads them back in the same order.
 */
package com.privadex.speedipicker.models

import android.os.Parcel
import android.os.Parcelable

data class Product(
    val description_ar: String? ="",
    val description_en: String?="",
    val images: List<String>?,
    val name_ar: String? = "",
    val name_en: String? = "",
    val weight: String?="",
    val item_type: String?
) : Parcelable {
    /**
     * Reads must match writeToParcel's order (descriptions, images, names, weight, item_type), or
     * values land in the wrong fields without an error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description_ar)
        parcel.writeString(description_en)
        parcel.writeStringList(images)
        parcel.writeString(name_ar)
        parcel.writeString(name_en)
        parcel.writeString(weight)
        parcel.writeString(item_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR to rebuild Products; newArray returns a null-filled array of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
