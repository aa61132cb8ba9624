/*
 * Composites two drawables in the same bounds so one fades into the other. draw computes the end
 * layer's alpha from elapsed uptime and gives the start layer whatever remains of the overall
 * alpha. It keeps calling invalidateSelf until the fade finishes, so the host redraws every frame.
 * Bounds and color filters are forwarded to both layers, and the intrinsic size is the larger of
 * the two, with a missing layer counting as -1.
 */
package base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Draws startDrawable fading out under endDrawable fading in. transitionState 1 starts the fade at the
 * next draw, 2 while it runs (endDrawable's alpha goes from startAlpha to targetAlpha in durationMillis),
 * 0 once it is done and only endDrawable shows. Either drawable may be null.
 */
public final class CrossFadeDrawable extends Drawable {
    public final Drawable startDrawable;
    public final Drawable endDrawable;
    /**
     * Overall alpha; during a fade the start layer gets alpha minus the end layer's alpha, and
     * outside a fade the end layer gets all of it.
     */
    public int alpha = 255;
    public int startAlpha;
    public int targetAlpha;
    public int durationMillis;
    public int transitionState;
    /**
     * Uptime of the first frame drawn after transitionState was set to 1; every later frame
     * measures elapsed time from it.
     */
    private long startTime;

    public CrossFadeDrawable(Drawable startDrawable, Drawable endDrawable) {
        super();
        this.startDrawable = startDrawable;
        this.endDrawable = endDrawable;
    }

    @Override
    public void draw(Canvas canvas) {
        int endAlpha = alpha;
        if (transitionState == 1) {
            // The clock starts at the first draw rather than when the state is set, so the whole
            // duration is played on screen; this first frame uses startAlpha.
            startTime = SystemClock.uptimeMillis();
            transitionState = 2;
            endAlpha = startAlpha;
        } else if (transitionState == 2) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            // Fraction of the fade done, clamped to 1; a zero or negative duration completes at
            // once. Example: startAlpha 0, targetAlpha 255, durationMillis 200 and 50 ms elapsed
            // give done 0.25 and endAlpha 63.
            float done = durationMillis > 0 ? Math.min(1f, elapsed / (float)durationMillis) : 1f;
            endAlpha = (int)(startAlpha + (targetAlpha - startAlpha) * done);
            if (done >= 1f) {
                // The state drops to 0 before the layers are drawn, so the final frame already
                // skips the start layer and shows only the end layer.
                transitionState = 0;
            }
        }

        if (transitionState != 0 && startDrawable != null) {
            // Continuing the example, alpha 255 and endAlpha 63 draw the start layer at 192, so
            // the two weights sum to the overall alpha.
            startDrawable.setAlpha(alpha - endAlpha);
            startDrawable.draw(canvas);
        }
        if (endDrawable != null) {
            endDrawable.setAlpha(endAlpha);
            endDrawable.draw(canvas);
        }
        if (transitionState != 0) {
            // Asking for another draw while a fade runs is what animates it; once the state is 0
            // the drawable stops redrawing itself.
            invalidateSelf();
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (startDrawable != null) {
            startDrawable.setBounds(bounds);
        }
        if (endDrawable != null) {
            endDrawable.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // A missing layer reports -1, so with both layers null the result is -1, meaning no
        // intrinsic size.
        return Math.max(startDrawable == null ? -1 : startDrawable.getIntrinsicWidth(),
                endDrawable == null ? -1 : endDrawable.getIntrinsicWidth());
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.max(startDrawable == null ? -1 : startDrawable.getIntrinsicHeight(),
                endDrawable == null ? -1 : endDrawable.getIntrinsicHeight());
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // The new alpha is applied to the layers only inside draw, so a redraw is requested.
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (startDrawable != null) {
            startDrawable.setColorFilter(colorFilter);
        }
        if (endDrawable != null) {
            endDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
