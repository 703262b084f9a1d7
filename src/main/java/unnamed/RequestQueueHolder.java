/*
 * Lazy singleton: the first getInstance builds the queue and an image loader on top of it, and
 * later calls return that same pair and ignore the context they pass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley queue for the backend calls and the images of the house ads, built on the
 * application context.
 */
public final class RequestQueueHolder {
    private static RequestQueueHolder instance;
    public final RequestQueue requestQueue;
    public final ImageLoader imageLoader;

    private RequestQueueHolder(Context context) {
        // The application context is used so the instance, kept in a static field, does not hold
        // on to the calling activity.
        this.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        this.imageLoader = new ImageLoader(this.requestQueue, new ImageLoader.ImageCache() {
            // Holds at most 20 bitmaps, counted one per entry since sizeOf is not overridden; the
            // least recently used is dropped first.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized RequestQueueHolder getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueHolder(context);
        }
        return instance;
    }

    public final void addToRequestQueue(Request<?> request) {
        this.requestQueue.add(request);
    }
}
