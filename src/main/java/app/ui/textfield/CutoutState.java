package app.ui.textfield;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import shape.ShapeState;
import shape.ShapeStateInput;

/**
 * State shared by cutout drawables; cutoutBounds is the rectangle left undrawn.
 */
public final class CutoutState extends ShapeState {
    public final RectF cutoutBounds;

    public CutoutState(ShapeStateInput shapeStateInput, RectF cutoutBounds) {
        super(shapeStateInput);
        this.cutoutBounds = cutoutBounds;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        CutoutDrawable cutoutDrawable = new CutoutDrawable(this);
        cutoutDrawable.invalidateSelf();
        return cutoutDrawable;
    }

    /**
     * The copy gets its own RectF, so moving the cutout on a mutated drawable leaves the others.
     */
    public CutoutState(CutoutState original) {
        super(original);
        this.cutoutBounds = new RectF(original.cutoutBounds);
    }
}
