package privavan;

/**
 * Keeps the index of the devotional track selected in a pager.
 */
public class PrivavanPlayer {
    public int selectedIndex;
}
