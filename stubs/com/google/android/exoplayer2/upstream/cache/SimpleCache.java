// Stand-in for ExoPlayer 2.18's SimpleCache (a player engine that is not rebuilt): an inert holder of the cache folder
// and evictor; nothing is written to the folder.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public final class SimpleCache {

    private final File cacheDir;
    private final CacheEvictor evictor;

    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
    }
}
