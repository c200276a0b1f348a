/*
 * Gson-mapped record and Room entity for a song: id, name, file path and duration. SongEntity
 * writes each of these into a Parcel with writeSerializable, which is why the class implements
 * Serializable.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SongDatum implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("name")
    private String name;

    @SerializedName("path")
    private String path;

    @SerializedName("duration")
    private int duration;


    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
