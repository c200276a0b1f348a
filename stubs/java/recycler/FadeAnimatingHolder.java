// Stand-in for RecyclerView's FastScroller state (package-private in androidx.recyclerview): the
// scroller's animation state and its hide animator.
package recycler;

import android.animation.ValueAnimator;

public class FadeAnimatingHolder {
    public int animationState;
    public final ValueAnimator hideAnimator = ValueAnimator.ofFloat(0f, 1f);
}
