/*
 * Carries one product with the same fields as the replacement model plus an item type, and makes
 * it Parcelable so Android can pass it between components. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and the companion CREATOR feeds that constructor.
 */
package com.privadex.speedipicker.models

import android.os.Parcel
import android.os.Parcelable

data class ProductX(
    val barcodes: List<String>,
    val category: CategoryXX,
    val discount_price: String,
    val id: Int,
    val image: String,
    val name_ar: String,
    val name_en: String,
    val original_price: String,
    val sellingUom_ar: String,
    val sellingUom_en: String,
    val item_type: String
):Parcelable  {
    /**
     * Reads must mirror writeToParcel's order; a null string or list fails the !! with a
     * NullPointerException, and category is read inline with no null marker.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        CategoryXX.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(barcodes)
        category.writeToParcel(parcel, flags)
        parcel.writeString(discount_price)
        parcel.writeInt(id)
        parcel.writeString(image)
        parcel.writeString(name_ar)
        parcel.writeString(name_en)
        parcel.writeString(original_price)
        parcel.writeString(sellingUom_ar)
        parcel.writeString(sellingUom_en)
        parcel.writeString(item_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds instances through a static field named CREATOR, and newArray returns null
     * slots for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<ProductX> {
        override fun createFromParcel(parcel: Parcel): ProductX {
            return ProductX(parcel)
        }

        override fun newArray(size: Int): Array<ProductX?> {
            return arrayOfNulls(size)
        }
    }
}
