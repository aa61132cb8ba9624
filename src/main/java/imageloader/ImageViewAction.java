/*
 * Image request that shows its result in an ImageView held through a weak reference, so a pending
 * load does not keep the view alive. A result that is neither from cache nor a placeholder
 * cross-fades in over 250 ms; any other result replaces the image at once.
 */
package imageloader;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import base.CrossFadeDrawable;

import common.ApiExceptionMapper;

import java.lang.ref.WeakReference;

import util.Preconditions;

public final class ImageViewAction extends Action {
    /**
     * Once the view is collected, complete does nothing and equals returns false.
     */
    public final WeakReference viewRef;

    public ImageViewAction(ImageView view, Uri uri) {
        super(uri);
        Preconditions.checkNotNull(view);
        this.viewRef = new WeakReference(view);
    }

    @Override
    public final void complete(Drawable drawable, boolean isPlaceholder, boolean fromCache, boolean isFinal) {
        ImageView view = (ImageView)this.viewRef.get();
        if (view != null) {
            // For example, a cached hit (fromCache true) or any placeholder is set directly, with
            // no animation.
            boolean skipFade = fromCache || isPlaceholder;
            boolean fade = !skipFade;
            if (fade) {
                // fade in from whatever the view currently shows
                Drawable current = view.getDrawable();
                Drawable startDrawable;
                if (current != null) {
                    startDrawable = current;
                    // Taking the end image of an earlier cross-fade as the start keeps fades from
                    // nesting inside each other.
                    if (current instanceof CrossFadeDrawable) {
                        startDrawable = ((CrossFadeDrawable)current).endDrawable;
                    }
                } else {
                    startDrawable = null;
                }

                drawable = new CrossFadeDrawable(startDrawable, drawable);
            }

            view.setImageDrawable(drawable);
            // In the fade case drawable is the new CrossFadeDrawable here, so it is never null.
            if (drawable != null) {
                if (fade) {
                    CrossFadeDrawable crossFade = (CrossFadeDrawable)drawable;
                    // The fade runs from alpha 0 up to the drawable's current alpha over 250 ms,
                    // and invalidateSelf requests a redraw in the new state.
                    crossFade.targetAlpha = crossFade.alpha;
                    crossFade.startAlpha = 0;
                    crossFade.durationMillis = 250;
                    crossFade.transitionState = 1;
                    crossFade.invalidateSelf();
                }
            }
        }

    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ImageViewAction)) {
            return false;
        } else {
            ImageViewAction otherAction = (ImageViewAction)other;
            ImageView otherView = (ImageView)otherAction.viewRef.get();
            ImageView view = (ImageView)this.viewRef.get();
            // Two actions match only while both views are alive and equal; once either view is
            // collected they differ, even when both pointed at the same view.
            return otherView != null && view != null && ApiExceptionMapper.equal(otherView, view);
        }
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
