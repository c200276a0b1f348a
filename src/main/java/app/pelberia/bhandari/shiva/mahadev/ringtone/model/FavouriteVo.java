/*
 * Room entity holding an int fid and the String id of the item it refers to.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.model;

public final class FavouriteVo {
    private int fid;
    private String id;

    public FavouriteVo(String id) {
        super();
        this.id = id;
    }

    public int getFid() {
        return fid;
    }

    public String getId() {
        return id;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Delegates to the id constructor, so id is never null after construction; fid stays 0 until
     * setFid is called.
     */
    public  FavouriteVo() {
        this("");
    }
}
