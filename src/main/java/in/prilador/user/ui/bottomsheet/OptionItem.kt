/*
 * A selectable option with a code, label, selection flag and optional filename prefix, made
 * Parcelable so lists of options can travel through a Bundle.
 */
package `in`.prilador.user.ui.bottomsheet

import android.os.Parcel
import android.os.Parcelable

class OptionItem(var optionCode:String?, var optionLabel:String?, var isSelected:Boolean=false, var filenamePrefix:String?=null) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, so changing one order without
     * the other would shift values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(optionCode)
        parcel.writeString(optionLabel)
        // The flag is sent as one byte, 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeString(filenamePrefix)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OptionItem> {
        override fun createFromParcel(parcel: Parcel): OptionItem {
            return OptionItem(parcel)
        }

        override fun newArray(size: Int): Array<OptionItem?> {
            return arrayOfNulls(size)
        }
    }


}
