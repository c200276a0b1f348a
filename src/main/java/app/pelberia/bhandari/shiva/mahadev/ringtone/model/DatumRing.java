/*
 * Serializable record and Room entity for one remote entry: id, name, image URL, ring URL and
 * duration. Gson binds each field to the JSON key named in its @SerializedName.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class DatumRing implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("name")
    private String name;
    @SerializedName("imageurl")
    private String imageurl;

    @SerializedName("duration")
    private int duration;

    @SerializedName("ringurl")
    private String ringurl;


    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getName() {
        return name;
    }

    public String getRingurl() {
        return ringurl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRingurl(String ringurl) {
        this.ringurl = ringurl;
    }
}
