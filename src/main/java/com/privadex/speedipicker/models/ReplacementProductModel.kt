/*
 * Holds one replacement product's ids, Arabic and English names, pricing and selling units, and
 * lets Android pass it between components as a Parcelable. A Parcel stores values without field
 * names, so writeToParcel and the parcel constructor must handle fields in exactly the same order.
 * Adding or reordering a field means changing both.
 */
package com.privadex.speedipicker.models

import android.os.Parcel
import android.os.Parcelable

/**
 * quantity is the only var, so it can change after construction; the data class equals and
 * hashCode include it, so changing it also changes equality.
 */
data class ReplacementProductModel(
    val replacement_id:Int?,
    val replacement_product_id:Int?,
    val name_ar: String?,
    val name_en:String?,
    val sku_number: Int?,
    var quantity: String?,
    val replacement_image: String?,
    val status: String?,
    val price: String?,
    val discount: String?,
    val sellingUom_en: String?,
    val sellingUom_ar: String?
):Parcelable{
    // Nullable ints are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),

        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
        ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes a single 0, while a present id writes 1 and then the value. For
        // example, id 42 becomes the pair 1, 42.
        if (replacement_id == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(replacement_id)
        }
        if (replacement_product_id == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(replacement_product_id)
        }
        parcel.writeString(name_ar)
        parcel.writeString(name_en)

        // sku_number is written after both names, which matches where the constructor reads it.
        if (sku_number == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(sku_number)
        }
        parcel.writeString(quantity)
        parcel.writeString(replacement_image)
        parcel.writeString(status)
        parcel.writeString(price)
        parcel.writeString(discount)
        parcel.writeString(sellingUom_en)
        parcel.writeString(sellingUom_ar)
    }

    /**
     * Android finds this object by the CREATOR name when it rebuilds instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ReplacementProductModel> {
        override fun createFromParcel(parcel: Parcel): ReplacementProductModel {
            return ReplacementProductModel(parcel)
        }

        override fun newArray(size: Int): Array<ReplacementProductModel?> {
            return arrayOfNulls(size)
        }
    }

}
