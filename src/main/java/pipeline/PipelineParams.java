/*
 * Mutable holder of the dependencies that ImageFetchController passes to each new
 * PipelineController. PipelineSupplier fills it once, and leaves the disk cache supplier and the
 * small-image switch null.
 */
package pipeline;

import android.content.res.Resources;

import java.util.concurrent.Executor;

import bitmap.BitmapFactory;

import cache.KeyReplaceService;

import common.CacheKey;

import factory.Decoder;

import image.CloseableImage;

import supplier.DiskCacheSupplier;
import supplier.ValueSupplier;

public final class PipelineParams {

    public KeyReplaceService<CacheKey, CloseableImage> bitmapCache;
    public BitmapFactory bitmapFactory;
    public Decoder decoder;
    public DiskCacheSupplier<Decoder> diskCacheSupplier;
    public Executor executor;
    public Resources resources;
    public ValueSupplier<Boolean> smallImageDisabled;
}
