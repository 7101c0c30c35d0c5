/*
 * Holds one order line item parsed from JSON, with the "skus" key mapped onto sku, and lets it
 * pass between Android components as a Parcelable. writeToParcel writes every field in declaration
 * order, and the Parcel constructor reads them back in that same order, so the two must always
 * change together. The two replacement lists are written as a presence flag, then a count, then
 * each element through its own writeToParcel. CREATOR is how the framework rebuilds an instance
 * from a parcel.
 */
package com.privadex.speedipicker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemX(
        val barcodes: List<String>?,
        val call_me: Boolean,
        val category: Category?,
        val discount_price: String?,
        val original_price: String?,
        val product: Product?,
        val status : Int = 0,
        val product_id : Int,
        val current_price : Double ,
        val store_stock : Double ,
        var quantity: String? ,
        val sellingUom_ar: String?,
        val sellingUom_en: String?,
        var total_price: String? ,
        val item_type: String?,
        @SerializedName("skus")
        val sku : List<String?>?,
        val replacement_products: List<ReplacementProductModel>?,
        val suggested_replacements: List<SuggestedReplacementProductModel>?
): Parcelable {

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. call_me comes back true
         * for any nonzero int. status is read as written, so its default of 0 does not apply here.
         */
        constructor(parcel: Parcel) : this(
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                parcel.readParcelable(ItemX::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(ItemX::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.let {
                        // A leading 0 means the list was null. Otherwise the next int is the
                        // count, e.g. 1, 2 followed by two encoded models gives a list of size 2.
                        if (it.readInt() == 0) null
                        else {
                                val size = it.readInt()
                                ArrayList<ReplacementProductModel>(size).apply {
                                        repeat(size) {
                                                // Each element is decoded straight from the shared
                                                // parcel, consuming exactly what its own
                                                // writeToParcel produced.
                                                add(ReplacementProductModel.createFromParcel(parcel))
                                        }
                                }
                        }
                },
                parcel.let {
                        if (it.readInt() == 0) null
                        else {
                                val size = it.readInt()
                                ArrayList<SuggestedReplacementProductModel>(size).apply {
                                        repeat(size) {
                                                add(SuggestedReplacementProductModel.createFromParcel(parcel))
                                        }
                                }
                        }
                }
        ) {
        }

        /**
         * The order of these writes defines the parcel layout; adding or reordering a field needs
         * the same change in the Parcel constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeStringList(barcodes)
                parcel.writeInt(if (call_me) 1 else 0)
                parcel.writeParcelable(category, flags)
                parcel.writeString(discount_price)
                parcel.writeString(original_price)
                parcel.writeParcelable(product, flags)
                parcel.writeInt(status)
                parcel.writeInt(product_id)
                parcel.writeDouble(current_price)
                parcel.writeDouble(store_stock)
                parcel.writeString(quantity)
                parcel.writeString(sellingUom_ar)
                parcel.writeString(sellingUom_en)
                parcel.writeString(total_price)
                parcel.writeString(item_type)
                parcel.writeStringList(sku)
                // apply returns the non-null list, so writeInt(0) after ?: runs only when the list
                // is null; an empty list still writes 1 followed by size 0.
                replacement_products?.apply {
                        parcel.writeInt(1)
                        parcel.writeInt(size)
                        forEach {
                                it.writeToParcel(parcel, flags)
                        }
                } ?: parcel.writeInt(0)

                suggested_replacements?.apply {
                        parcel.writeInt(1)
                        parcel.writeInt(size)
                        forEach {
                                it.writeToParcel(parcel, flags)
                        }
                } ?: parcel.writeInt(0)
        }

        /**
         * 0 means the contents include no file descriptors needing special handling.
         */
        override fun describeContents(): Int {
                return 0
        }

        companion object {
                /**
                 * JvmField exposes CREATOR as a static field, which the Android framework looks up
                 * by name when unparceling.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<ItemX> = object : Parcelable.Creator<ItemX> {
                        override fun createFromParcel(parcel: Parcel): ItemX = ItemX(parcel)
                        // Returns a null-filled array for the framework to fill.
                        override fun newArray(size: Int): Array<ItemX?> = arrayOfNulls(size)
                }
        }
}
