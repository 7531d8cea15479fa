/*
 * Loads images through a swappable request provider and records each loaded image's
 * width-to-height ratio by URL, so callers can size views from it later. Every load goes through a
 * CacheTarget: it registers in a shared pending list, stores the ratio on success, removes itself,
 * then calls back on both success and failure. loadUrls builds on this to preload a set of URLs
 * and fire one callback after each distinct non-empty URL has loaded, failed or been found in the
 * ratio map. getRatio and the one-argument allCached read that map.
 */
package com.gallavex.common.com.subway.common.base

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The default provider builds requests from the global Picasso instance; any other RequestProvider
 * can be passed in instead.
 */
class ImageLoader(
    val picasso: RequestProvider = PicassoRequestProvider()
) {
    /**
     * Ratios by URL; the first ratio stored for a URL is kept and later loads never replace it.
     */
    private val ratios = HashMap<String, Float>()
    /**
     * Targets with requests still pending; the list keeps a strong reference to each until its
     * callback, or a cache hit in loadUrls, removes it.
     */
    private val cleanupTargets = ArrayList<Target>()

    interface RequestProvider {
        fun createRequest(url: String): RequestCreator
    }

    private class PicassoRequestProvider : RequestProvider {
        override fun createRequest(url: String): RequestCreator = Picasso.get().load(url)
    }

    companion object {
        /**
         * The shared instance is built with the default provider on the first getInstance call.
         */
        private val instanceHolder = kotlin.lazy { ImageLoader() }
        fun getInstance(): ImageLoader = instanceHolder.value
    }

    class CacheTarget(
        private val url: String,
        private val cleanupCache: MutableList<Target>,
        private val ratioContentMap: HashMap<String, Float>,
        private val onComplete: (Bitmap?) -> Unit
    ) : Target {

        /**
         * Registration happens at construction, before any request starts, so the target stays
         * referenced for the whole request.
         */
        init {
            synchronized(cleanupCache) {
                cleanupCache.add(this)
            }
        }

        override fun onBitmapFailed(
            e: Exception?,
            errorDrawable: Drawable?
        ) {
            try {
                synchronized(cleanupCache) {
                    cleanupCache.remove(this)
                }
            } finally {
                // onComplete sits in finally so the caller still gets null even if removal throws.
                onComplete(null)
            }
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit

        override fun onBitmapLoaded(
            bitmap: Bitmap?,
            from: Picasso.LoadedFrom?
        ) {
            try {
                // Example: an 800x400 bitmap stores 2.0 under its URL.
                bitmap?.let { loadedBitmap ->
                    val ratio = loadedBitmap.width.toFloat() / loadedBitmap.height
                    synchronized(ratioContentMap) {
                        if (!ratioContentMap.containsKey(url)) {
                            ratioContentMap[url] = ratio
                        }
                    }
                }
                synchronized(cleanupCache) {
                    cleanupCache.remove(this)
                }
            } finally {
                onComplete(bitmap)
            }
        }
    }

    /**
     * Loads the bitmap and passes it to the onComplete callback
     */
    fun loadBitmap(url: String?, onComplete: (Bitmap?) -> Unit) {
        // Null or empty URLs report a null bitmap at once, with no request and no ratio.
        if (url.isNullOrEmpty()) {
            onComplete(null)
            return
        }
        val target = CacheTarget(
            url,
            cleanupTargets,
            ratios,
            onComplete
        )

        picasso.createRequest(url)
            .into(target)
    }

    /**
     * Caches the URLs, then calls onComplete.
     */
    fun allCached(urls: List<String>, onComplete: () -> Unit) = loadUrls(urls, onComplete)

    /**
     * Checks if all of the URLs are loaded in the existing cache
     */
    fun allCached(urls: List<String>) :Boolean {
        // Only URLs whose image has loaded count, so a failed load keeps this false.
        return urls.all { ratios.containsKey(it) }
    }

    /**
     * Gets the aspect ratio of the image if loaded, otherwise returns the default
     */
    fun getRatio(url: String?, default: Float = 1F): Float {
        // A URL never loaded, or null, gives the default; for example getRatio(url) is 1 until the
        // image arrives.
        if (ratios.containsKey(url)) {
            ratios[url]?.let { return it }
        }
        return default
    }

    fun loadInto(url: String?, imageView: ImageView, fadeIn: Boolean) {
        // No request and no callback for a null or empty URL; the view keeps what it shows.
        if (url.isNullOrEmpty()) return
        // A failed load leaves the view unchanged; on success an optional 500 ms fade from
        // transparent to opaque starts before the bitmap is set.
        val onLoad:(Bitmap?) -> Unit = { bitmap ->
            bitmap?.let {
                if (fadeIn) {
                    val atomicBoolean = AtomicBoolean(true)
                    if (atomicBoolean.get()) {
                        val anim = AlphaAnimation(0f, 1f).apply {
                            interpolator = AccelerateInterpolator()
                            duration = 500
                        }
                        imageView.startAnimation(anim)
                        atomicBoolean.set(false)
                    }
                }
                imageView.setImageBitmap(bitmap)
            }
        }
        val target = CacheTarget(
            url,
            cleanupTargets,
            ratios,
            onLoad
        )
        picasso.createRequest(url).into(target)
    }

    /**
     * Cache a single image
     */
    fun loadUrl(
        url: String,
        onComplete: ()->Unit
    ) {
        // Same rules as loadUrls, so an empty url calls onComplete at once.
        loadUrls(listOf(url), onComplete)
    }

    /**
     * Cache the list of URLs and notify via callback when complete.
     */
    fun loadUrls(urls: List<String>, onComplete: () -> Unit) {
        // Pairs keep each URL next to its target, so the loop can check the ratio map and still
        // hand that target to Picasso.
        val targets = arrayListOf<Pair<String, CacheTarget>>()
        val completed = mutableSetOf<String>()
        // Duplicates and empty strings are dropped, so targets.size counts the completions to wait
        // for; for example [a, a, ""] waits for one.
        targets.addAll(
            urls.distinct().filter { it.isNotEmpty() }.map { url ->
                val target = CacheTarget(
                    url,
                    cleanupTargets,
                    ratios,
                    {
                        // Success or failure both count the URL, and reaching targets.size marks
                        // the whole set done.
                        val allCompleted = synchronized(completed) {
                            completed.add(url)
                            completed.size >= targets.size
                        }
                        // onComplete runs outside the lock, on the thread of the last callback.
                        if (allCompleted) {
                            onComplete()
                        }
                    }
                )
                url to target
            }
        )
        // With no non-empty URLs there is nothing to wait for, so onComplete runs at once.
        if (targets.isEmpty()) onComplete()
        for (target in targets) {
            // Checking the map and starting the request both happen under the ratios lock, the
            // lock onBitmapLoaded takes to store a ratio.
            synchronized(ratios) {
                if (ratios.containsKey(target.first)) {
                    // A cached URL completes at once; when it is the last one, onComplete runs here.
                    synchronized(cleanupTargets) {
                        // This target is never handed to Picasso, so it leaves the pending list
                        // here rather than in its callback.
                        cleanupTargets.remove(target.second)
                    }
                    val allCompleted = synchronized(completed) {
                        completed.add(target.first)
                        completed.size >= targets.size
                    }
                    if (allCompleted) onComplete()
                } else {
                    if (target.first.isNotEmpty()) {
                        // An uncached URL is counted later, when its CacheTarget callback runs.
                        picasso.createRequest(target.first).into(target.second)
                    }
                }
            }
        }
    }
}
