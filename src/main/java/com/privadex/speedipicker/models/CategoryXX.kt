package com.privadex.speedipicker.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The category of a ProductX; no field of it is read, so it writes nothing to a Parcel.
 */
class CategoryXX() : Parcelable {
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryXX> {
        override fun createFromParcel(parcel: Parcel): CategoryXX {
            return CategoryXX(parcel)
        }

        override fun newArray(size: Int): Array<CategoryXX?> {
            return arrayOfNulls(size)
        }
    }
}
