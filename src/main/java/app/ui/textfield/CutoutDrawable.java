/*
 * Draws a shape while leaving one rectangle of it blank. The rectangle lives in a CutoutState, and
 * through newDrawable and mutate that state decides whether drawables share the rectangle or each
 * keep their own.
 */
package app.ui.textfield;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

import graphics.CanvasCompat;
import shape.ShapeDrawable;

public final class CutoutDrawable extends ShapeDrawable {
    public CutoutState state;

    public CutoutDrawable(CutoutState state) {
        super(state);
        this.state = state;
    }

    @Override
    public final void drawShape(Canvas canvas) {
        // An empty rectangle draws the plain shape with no save, clip or restore.
        if (this.state.cutoutBounds.isEmpty()) {
            super.drawShape(canvas);
            return;
        }
        // Keep the cutout area free while the shape is drawn.
        canvas.save();
        // Older releases get the same effect from clipRect with the DIFFERENCE op.
        if (Build.VERSION.SDK_INT >= 26) {
            CanvasCompat.clipOutRect(canvas, this.state.cutoutBounds);
        } else {
            canvas.clipRect(this.state.cutoutBounds, Region.Op.DIFFERENCE);
        }
        super.drawShape(canvas);
        // Restoring drops the clip, so later drawing on this canvas is not cut.
        canvas.restore();
    }

    @Override
    public final Drawable mutate() {
        // New state object with its own copy of the RectF.
        this.state = new CutoutState(this.state);
        return this;
    }

    public final void setCutoutBounds(float left, float top, float right, float bottom) {
        RectF bounds = this.state.cutoutBounds;
        // Only a real change updates the rectangle and invalidates; setting the same four values
        // again causes no redraw. The RectF sits in the state, so a drawable that has not been
        // mutated moves the cutout for every drawable sharing that state.
        if (left != bounds.left || top != bounds.top || right != bounds.right || bottom != bounds.bottom) {
            bounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }
}
