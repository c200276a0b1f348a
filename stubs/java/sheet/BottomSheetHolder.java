// Stand-in for BottomSheetBehavior's state settling tracker (private to Material): the behavior it
// settles, the target state, and whether a settle step is posted.
package sheet;

public class BottomSheetHolder {
    public Object behavior;
    public int targetState;
    public boolean settlingPosted;

    public void continueSettling(int state) {
    }
}
