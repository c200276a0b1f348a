/*
 * Mutable, Serializable record and Room entity for one item. It holds String id, name, sequence
 * and favourite fields, two int ids named for a ring and an image resource, and an int duration.
 * All fields are set at once through the constructor, and each has a plain getter and setter.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.model;

import java.io.Serializable;

public final class Datum implements Serializable {
    private int imageResId;
    private int ringResId;
    private String name;
    private String id;
    private String sequence;
    private int duration;
    /**
     * Favourite state is a String rather than a boolean, so any value can be stored; callers
     * decide what counts as set.
     */
    private String favourite;

    /**
     * ringResId comes before imageResId here, the reverse of the field order. Both are int, so
     * swapping them at a call site compiles without error.
     */
    public Datum(String id, String name, int ringResId, int imageResId, String sequence, int duration, String favourite) {
        this.id = id;
        this.name = name;
        this.ringResId = ringResId;
        this.imageResId = imageResId;
        this.sequence = sequence;
        this.duration = duration;
        this.favourite = favourite;
    }

    public int getDuration() {
        return duration;
    }

    public String getFavourite() {
        return favourite;
    }

    public String getId() {
        return id;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getName() {
        return name;
    }

    public int getRingResId() {
        return ringResId;
    }

    public String getSequence() {
        return sequence;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRingResId(int ringResId) {
        this.ringResId = ringResId;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

}
