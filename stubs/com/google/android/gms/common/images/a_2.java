/*
 * Stand-in for Play services' image-load Runnable (minified com.google.android.gms.common.images.a_2),
 * working on the app's imageloader. run(), on the main thread, makes the action its view's latest
 * request and decodes the action's Uri on the loader's executor; the drawable comes back through the
 * loader's main-thread handler to the action, unless a newer request for the same view came in
 * meanwhile. A null Uri, or one that does not decode, gets the action's placeholder.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import imageloader.Action;
import imageloader.ImageLoader;
import imageloader.UriKey;

import java.io.InputStream;

public final class a_2 implements Runnable {
    private final ImageLoader loader;
    private final Action action;

    public a_2(ImageLoader loader, Action action) {
        this.loader = loader;
        this.action = action;
    }

    @Override
    public void run() {
        y1.a_2.k("LoadImageRunnable must be executed on the main thread");
        final Context context = loader.appContext;
        final UriKey key = action.key;
        if (key.uri == null) {
            loader.pendingRequests.remove(action);
            action.loadResource(context, true);
            return;
        }
        loader.pendingRequests.put(action, key);
        loader.executor.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = context.getContentResolver().openInputStream(key.uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.w("ImageLoader", "Could not load " + key.uri, e);
            }
            final Bitmap loaded = bitmap;
            loader.mainHandler.post(() -> {
                // Actions of the same view are equal, so this is the view's latest request.
                if (loader.pendingRequests.get(action) != key) {
                    return;
                }
                loader.pendingRequests.remove(action);
                if (loaded == null) {
                    action.loadResource(context, true);
                } else {
                    action.complete(new BitmapDrawable(context.getResources(), loaded), false, false, true);
                }
            });
        });
    }
}
