package privavan;

import androidx.fragment.app.Fragment;

/**
 * Keeps the index of the devotional track selected in a pager.
 */
public class PrivavanPlayer extends Fragment {
    /**
     * Starts at 0, the first track, until it is set; nothing here checks the range.
     */
    public int selectedIndex;
}
