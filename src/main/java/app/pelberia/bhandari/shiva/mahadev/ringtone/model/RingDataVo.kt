/*
 * Parcelable holder of a status code, a message and a DatumRing list, with Gson names for the JSON
 * fields. writeToParcel and the private constructor move the three fields in one fixed order, so
 * both must change together.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as JsonName

class RingDataVo private constructor(`in`: Parcel) :
    Parcelable {
    @JsonName("data")
    var data: ArrayList<DatumRing> = ArrayList<DatumRing>()

    @JsonName("statuscode")
    var statuscode: Int

    @JsonName("message")
    var message: String?

    init {
        // The data initializer runs before this block, so readList below fills an existing empty
        // list.
        statuscode = `in`.readValue(Int::class.java.classLoader) as Int
        message = `in`.readValue(String::class.java.classLoader) as String?
        `in`.readList(data, Datum::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(statuscode)
        dest.writeValue(message)
        dest.writeList(data)
    }

    /**
     * CREATOR lets Android rebuild instances from a parcel through the private constructor.
     */
    companion object CREATOR : Parcelable.Creator<RingDataVo> {
        override fun createFromParcel(parcel: Parcel): RingDataVo {
            return RingDataVo(parcel)
        }

        override fun newArray(size: Int): Array<RingDataVo?> {
            return arrayOfNulls(size)
        }
    }
}
