/*
 * Supplies builders for image fetch controllers, all backed by one shared ImagePipeline. The
 * constructor builds that pipeline lazily on the ImagePipelineFactory singleton, creating only
 * what is still missing: buffer pool, bitmap pool factory, producer factory, transcoder provider,
 * producer sequence factory and finally the pipeline. Each piece is cached on the factory, so
 * later suppliers reuse it. The constructor then fills a PipelineParams. get returns a new
 * ImageFetchController on every call, each sharing that pipeline and params.
 */
package pipeline;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import androidx.appcompat.widget.c0_2;

import com.facebook.imagepipeline.producers.i1_2;

import java.util.Set;

import bitmap.BitmapFactory;
import bitmap.DefaultBitmapFactory;

import cache.DefaultCacheKeyFactory;
import cache.FileCache;
import cache.KeyReplaceService;

import common.CacheKey;
import util.ToastUtil;

import core.DiskCacheConfig;
import core.ExperimentsConfig;
import core.ImagePipeline;
import core.ImagePipelineConfig;
import core.ImagePipelineFactory;
import core.ProducerFactory;
import core.ProducerSequenceFactory;
import core.ProgressiveJpegConfig;
import core.ThreadHandoffConfig;

import decoder.BitmapPoolFactory;
import decoder.DefaultBitmapPoolFactory;
import decoder.MemoryChunkPool;

import executor.ExecutorHolder;

import factory.Decoder;

import image.CloseableImage;

import logging.LoggingConfig;

import memory.MemoryRegistry;
import memory.PooledBufferFactory;

import pool.BufferPool;
import pool.PoolConfig;
import pool.PoolFactory;
import pool.PoolMonitor;
import pool.PoolParams;

import producer.ProducerConfig;

import app.config.ConfigProvider;

import subscriber.DataSubscriber;
import subscriber.ProducerListener;

import supplier.ValueSupplier;

import app.transcode.NativeTranscoderProvider;

public final class PipelineSupplier implements ValueSupplier {

    public final Context context;
    public final ImagePipeline imagePipeline;
    public final PipelineParams controllerParams;

    public PipelineSupplier(Context context) {
        ImagePipelineFactory instance = ImagePipelineFactory.instance;
        // ImagePipelineFactory.instance must be set up before any supplier is created; the check
        // carries the message for the case where it is not.
        ToastUtil.checkInitialized(instance, "ImagePipelineFactory was not initialized!");
        this.context = context;
        // Every piece below is created only if it is still null on the factory, so only the first
        // supplier pays the build cost.
        if (instance.imagePipeline == null) {
            int i = Build.VERSION.SDK_INT;
            ImagePipelineConfig imagePipelineConfig = instance.config;
            if (i >= 24) {
                // getClass calls like this one produce no value; their only effect is to throw if
                // the receiver is null.
                imagePipelineConfig.getExperiments().getClass();
            }
            ProducerSequenceFactory sequenceFactory = instance.producerSequenceFactory;
            i1_2 networkFetcher = instance.networkFetcher;
            // The producer sequence factory needs the producer factory, and that needs the buffer
            // pool and the bitmap pool factory, so these are built first, innermost first.
            if (sequenceFactory == null) {
                ContentResolver contentResolver = imagePipelineConfig.getContext().getApplicationContext().getContentResolver();
                if (instance.producerFactory == null) {
                    ExperimentsConfig.Builder b = imagePipelineConfig.getExperiments().builder;
                    Context context2 = imagePipelineConfig.getContext();
                    PoolFactory poolFactory = imagePipelineConfig.getPoolFactory();
                    // The buffer pool is built from the pool config's memory registry, params and
                    // monitor, and is cached on the PoolFactory.
                    if (poolFactory.bufferPool == null) {
                        PoolConfig poolConfig = poolFactory.config;
                        MemoryRegistry memoryRegistry = poolConfig.memoryRegistry;
                        PoolParams poolParams = poolConfig.poolParams;
                        PoolMonitor poolMonitor = poolConfig.poolMonitor;
                        poolFactory.bufferPool = new BufferPool(memoryRegistry, poolParams, poolMonitor);
                    }
                    BufferPool bufferPool = poolFactory.bufferPool;
                    if (instance.bitmapPoolFactory == null) {
                        imagePipelineConfig.warmUp();
                        ConfigProvider configProvider = instance.getConfigProvider();
                        BitmapPoolFactory secondLevelBitmapPoolConfig;
                        BitmapPoolFactory thirdLevelBitmapPoolConfig;
                        // Without a config provider, both the secondary and tertiary configs are
                        // null, and the bitmap pool factory gets only the platform decoder as a
                        // real input.
                        if (configProvider != null) {
                            secondLevelBitmapPoolConfig = configProvider.getSecondaryConfig();
                            thirdLevelBitmapPoolConfig = configProvider.getTertiaryConfig();
                        } else {
                            thirdLevelBitmapPoolConfig = null;
                            secondLevelBitmapPoolConfig = null;
                        }
                        imagePipelineConfig.initExecutors();
                        com.facebook.imagepipeline.platform.d_2 platformDecoder = instance.getPlatformDecoder();
                        instance.bitmapPoolFactory = new DefaultBitmapPoolFactory(secondLevelBitmapPoolConfig, thirdLevelBitmapPoolConfig, platformDecoder);
                    }
                    BitmapPoolFactory bitmapPoolFactory2 = instance.bitmapPoolFactory;
                    MemoryChunkPool memoryChunkPool = imagePipelineConfig.getMemoryChunkPool();
                    imagePipelineConfig.initBitmapPool();
                    boolean downsampleEnabled = imagePipelineConfig.isDownsampleEnabled();
                    imagePipelineConfig.getExperiments().getClass();
                    ProgressiveJpegConfig progressiveJpegConfig = imagePipelineConfig.getProgressiveJpegConfig();
                    PoolFactory poolFactory2 = imagePipelineConfig.getPoolFactory();
                    imagePipelineConfig.getDownsampleMode();
                    PooledBufferFactory bufferFactory = poolFactory2.getBufferFactory(0);
                    imagePipelineConfig.getPoolFactory().getByteArrayPool();
                    c0_2 bitmapMemoryCache = instance.getBitmapMemoryCache();
                    c0_2 encodedMemoryCache = instance.getEncodedMemoryCache();
                    FileCache mainFileCache = instance.getMainFileCache();
                    FileCache smallImageFileCache = instance.getSmallImageFileCache();
                    DefaultCacheKeyFactory cacheKeyFactory = imagePipelineConfig.getCacheKeyFactory();
                    ProducerConfig producerConfig = instance.getProducerConfig();
                    imagePipelineConfig.getExperiments().getClass();
                    imagePipelineConfig.getExperiments().getClass();
                    imagePipelineConfig.getExperiments().getClass();
                    imagePipelineConfig.getExperiments().getClass();
                    DiskCacheConfig diskCacheConfig = instance.diskCacheConfig;
                    imagePipelineConfig.getExperiments().getClass();
                    imagePipelineConfig.getExperiments().getClass();
                    b.getClass();
                    // The producer factory receives every pool, cache and config fetched above;
                    // its fifth argument is fixed at false.
                    instance.producerFactory = new ProducerFactory(context2, bufferPool, bitmapPoolFactory2, memoryChunkPool, false, downsampleEnabled, progressiveJpegConfig, bufferFactory, bitmapMemoryCache, encodedMemoryCache, mainFileCache, smallImageFileCache, cacheKeyFactory, producerConfig, diskCacheConfig);
                }
                ProducerFactory producerFactory = instance.producerFactory;
                com.facebook.imagepipeline.producers.a0_2 imageFetcher = imagePipelineConfig.getImageFetcher();
                // The network resize flag takes the downsample setting, and the local one takes
                // the partial decoding setting.
                boolean isResizeAndRotateEnabledForNetwork = imagePipelineConfig.isDownsampleEnabled();
                imagePipelineConfig.getExperiments().getClass();
                imagePipelineConfig.initBitmapPool();
                imagePipelineConfig.getExperiments().getClass();
                boolean isResizeAndRotateEnabledForLocal = imagePipelineConfig.isPartialDecodingEnabled();
                if (instance.transcoderProvider == null) {
                    imagePipelineConfig.initSmallImage();
                    imagePipelineConfig.initDiskCache();
                    imagePipelineConfig.getExperiments().getClass();
                    imagePipelineConfig.getExperiments().getClass();
                    imagePipelineConfig.getExperiments().getClass();
                    imagePipelineConfig.initSmallImage();
                    imagePipelineConfig.initDiskCache();
                    imagePipelineConfig.getExperiments().getClass();
                    instance.transcoderProvider = new NativeTranscoderProvider(null, null);
                }
                NativeTranscoderProvider nativeTranscoderProvider = instance.transcoderProvider;
                imagePipelineConfig.getExperiments().getClass();
                imagePipelineConfig.getExperiments().getClass();
                imagePipelineConfig.getExperiments().getClass();
                // The factory's network fetcher is passed alongside the config's image fetcher;
                // the sixth argument is fixed at false.
                instance.producerSequenceFactory = new ProducerSequenceFactory(contentResolver, producerFactory, imageFetcher, isResizeAndRotateEnabledForNetwork, networkFetcher, false, isResizeAndRotateEnabledForLocal, nativeTranscoderProvider);
            }
            // The pipeline itself is built from the sequence factory, the config's subscribers,
            // producer listeners and thread handoff settings, both memory caches, the cache key
            // factory and the logging config.
            ProducerSequenceFactory producerSequenceFactory = instance.producerSequenceFactory;
            Set<DataSubscriber> dataSubscribers = imagePipelineConfig.getDataSubscribers();
            Set<ProducerListener> producerListeners = imagePipelineConfig.getProducerListeners();
            ThreadHandoffConfig threadHandoffConfig = imagePipelineConfig.getThreadHandoffConfig();
            c0_2 bitmapMemoryCache = instance.getBitmapMemoryCache();
            c0_2 encodedMemoryCache = instance.getEncodedMemoryCache();
            instance.getMainFileCache();
            instance.getSmallImageFileCache();
            DefaultCacheKeyFactory cacheKeyFactory = imagePipelineConfig.getCacheKeyFactory();
            LoggingConfig loggingConfig = imagePipelineConfig.getExperiments().loggingConfig;
            imagePipelineConfig.getExperiments().getClass();
            imagePipelineConfig.initFileCache();
            ImagePipelineConfig config = instance.config;
            instance.imagePipeline = new ImagePipeline(producerSequenceFactory, dataSubscribers, producerListeners, threadHandoffConfig, bitmapMemoryCache, encodedMemoryCache, cacheKeyFactory, loggingConfig, config);
        }
        // From here the code runs for every supplier: each one gets its own PipelineParams but
        // shares the single pipeline.
        this.imagePipeline = instance.imagePipeline;
        this.controllerParams = new PipelineParams();
        Resources resources = context.getResources();
        DefaultBitmapFactory bitmapFactory;
        // The bitmap factory singleton is created under a class lock, so concurrent suppliers see
        // one instance.
        synchronized (BitmapFactory.class) {
            if (BitmapFactory.instance == null) {
                BitmapFactory.instance = new DefaultBitmapFactory();
            }
            bitmapFactory = BitmapFactory.instance;
        }
        ConfigProvider configProvider2 = instance.getConfigProvider();
        // With no config provider, the decoder stays null.
        Decoder decoder = configProvider2 == null ? null : configProvider2.getPrimaryConfig();
        if (ExecutorHolder.instance == null) {
            ExecutorHolder.instance = new ExecutorHolder();
        }
        ExecutorHolder executorHolder = ExecutorHolder.instance;
        // Controllers are given the pipeline's own bitmap cache, so they read the same memory
        // cache the pipeline uses.
        KeyReplaceService<CacheKey, CloseableImage> bitmapCache = this.imagePipeline.bitmapCache;
        PipelineParams pipelineParams = this.controllerParams;
        pipelineParams.resources = resources;
        pipelineParams.bitmapFactory = bitmapFactory;
        pipelineParams.decoder = decoder;
        pipelineParams.executor = executorHolder;
        pipelineParams.bitmapCache = bitmapCache;
        // Because the small-image switch stays null, obtainController never sets
        // smallImageDisabled and controllers keep their default.
        pipelineParams.diskCacheSupplier = null;
        pipelineParams.smallImageDisabled = null;
    }

    @Override
    public final Object get() {
        // The builder gets null request and image listener sets and a null controllerListener, so
        // its controllers start with no extra listeners.
        ImageFetchController imageFetchController = new ImageFetchController(this.context, this.controllerParams, this.imagePipeline, null, null);
        imageFetchController.controllerListener = null;
        return imageFetchController;
    }
}
