/*
 * Base for an image request keyed by its URI; subclasses decide in complete how a drawable, a
 * placeholder flag, a cache flag and a final flag are shown.
 */
package imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class Action {
    public final UriKey key;
    /**
     * Zero means no drawable resource is set.
     */
    public int resourceId = 0;

    public abstract void complete(Drawable drawable, boolean isPlaceholder, boolean fromCache, boolean isFinal);

    public Action(Uri uri) {
        super();
        this.key = new UriKey(uri);
    }

    /**
     * Passes the drawable for resourceId to complete, marked as not from cache and not final; with
     * resourceId 0, complete receives null instead.
     */
    public final void loadResource(Context context, boolean isPlaceholder) {
        int id = this.resourceId;
        Drawable drawable;
        if (id != 0) {
            drawable = context.getResources().getDrawable(id);
        } else {
            drawable = null;
        }

        this.complete(drawable, isPlaceholder, false, false);
    }
}
