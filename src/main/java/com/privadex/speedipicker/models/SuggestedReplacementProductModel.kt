/*
 * Holds a suggested replacement item with Arabic and English names, price, discount and image, and
 * is parcelable so it can move between Android components. Fields are written in declaration
 * order, with sku_number fourth, and the parcel constructor reads them back in the same order.
 */
package com.privadex.speedipicker.models

import android.os.Parcel
import android.os.Parcelable

data class SuggestedReplacementProductModel(

    val suggested_item_id: String?,
    val name_ar: String?,
    val name_en: String?,
    val sku_number: Int?,
    val price: String?,
    val discount: String?,
    val image: String?
):Parcelable {
    // sku_number is stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(suggested_item_id)
        parcel.writeString(name_ar)
        parcel.writeString(name_en)
        // A null sku_number writes only 0; otherwise 1 is written, then the value, so sku 500
        // becomes 1, 500.
        if (sku_number == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(sku_number)
        }
        parcel.writeString(price)
        parcel.writeString(discount)
        parcel.writeString(image)
    }

    companion object CREATOR : Parcelable.Creator<SuggestedReplacementProductModel> {
        override fun createFromParcel(parcel: Parcel): SuggestedReplacementProductModel {
            return SuggestedReplacementProductModel(parcel)
        }

        /**
         * Android uses this to size arrays for parcelled lists, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<SuggestedReplacementProductModel?> {
            return arrayOfNulls(size)
        }
    }

}
