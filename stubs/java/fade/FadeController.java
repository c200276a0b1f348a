// Stand-in for Material's package-private fade helper that AnimatedValueListener drives: the
// drawable being faded and the fraction reached.
package fade;

import android.graphics.drawable.Drawable;

public class FadeController {
    public Drawable fadeTarget;
    public float fadeFraction;
}
