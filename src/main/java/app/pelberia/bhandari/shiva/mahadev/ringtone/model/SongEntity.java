/*
 * Response wrapper holding a status code, a message and a list of SongDatum, filled by Gson and
 * passed between components as a Parcelable. writeToParcel and Creator.createFromParcel must keep
 * the same order: int status, string message, int count, then that many serialized songs. The
 * extra constructors follow Kotlin default arguments. The mask constructor replaces each flagged
 * argument with its default, and the no-arg constructor flags all three.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SongEntity implements Parcelable {

    @SerializedName("statuscode")
    private int statuscode;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ArrayList<SongDatum> data;

    /**
     * Android finds the Parcel reader through this public static field named CREATOR.
     */
    public static final Parcelable.Creator<SongEntity> CREATOR = new SongEntity.Creator();

    public SongEntity(int statuscode, String message, ArrayList<SongDatum> data) {
        this.statuscode = statuscode;
        this.message = message;
        this.data = data;
    }

    public final int getStatuscode() {
        return statuscode;
    }

    public final void setStatuscode(int statuscode) {
        this.statuscode = statuscode;
    }

    @Nullable
    public final String getMessage() {
        return message;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    @NotNull
    public final ArrayList<SongDatum> getData() {
        return this.data;
    }

    public final void setData(@NotNull ArrayList<SongDatum> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, final int flags) {
        parcel.writeInt(this.statuscode);
        parcel.writeString(this.message);
        ArrayList<SongDatum> songs = this.data;
        // The count is written first so the reader knows how many songs follow. data must be
        // non-null here, because size() is called on it.
        parcel.writeInt(songs.size());

        for (SongDatum song : songs) {
            parcel.writeSerializable(song);
        }

    }

    // Uses the default value for every argument whose bit is set in mask
    public SongEntity(int statuscode, String message, ArrayList data, int mask, DefaultConstructorMarker marker) {
        // Bit 1 resets statuscode to 0, bit 2 sets message to null, and bit 4 replaces data with a
        // new empty list. For example, mask 7 (1|2|4) gives (0, null, empty list), while mask 2
        // keeps statuscode and data and only nulls message.
        this((mask & 1) != 0 ? 0 : statuscode,
                (mask & 2) != 0 ? null : message,
                (mask & 4) != 0 ? new ArrayList() : data);
    }

    public SongEntity() {
        // A mask of 7 sets all three bits, so every argument passed here is ignored in favour of
        // its default.
        this(0, null, null, 7, null);
    }


    public static final class Creator implements Parcelable.Creator<SongEntity> {
        @Override
        @NotNull
        public SongEntity createFromParcel(@NotNull Parcel in) {
            int statuscode = in.readInt();
            String message = in.readString();
            int size = in.readInt();
            // The list is raw because readSerializable returns Object; its elements are the
            // SongDatum objects that writeToParcel wrote.
            ArrayList songs = new ArrayList(size);

            // Reads exactly the count that was written. A negative count never reaches this loop,
            // because new ArrayList(size) throws first.
            for (int index = 0; index != size; ++index) {
                songs.add(in.readSerializable());
            }

            return new SongEntity(statuscode, message, songs);
        }

        @Override
        @NotNull
        public SongEntity[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new SongEntity[size];
        }
    }
}
