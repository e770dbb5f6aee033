/*
 * Builder that turns an image request into a PipelineController whose data comes from the shared
 * ImagePipeline. obtainController either reuses the previous controller, when it is a
 * PipelineController, or builds a new one from PipelineParams. It then gives the controller a
 * fresh id, a data source supplier and a bitmap cache key. createDataSource maps a cache level to
 * the lowest cache the pipeline may stop at, gathers the controller's listeners and subscribers,
 * and submits a decoded-image fetch.
 */
package pipeline;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import cache.BitmapCacheKey;
import cache.CacheKeyFactory;
import cache.DefaultCacheKeyFactory;

import controller.AbstractBuilder;
import controller.DataSourceSupplier;
import controller.RequestListener;

import core.ImagePipeline;

import datasource.AbstractDataSource;
import datasource.DataSource;
import datasource.EmptyDataSourceSupplier;
import datasource.SettableDataSource;

import drawee.AbstractController;

import events.ImageListener;

import image.CloseableImage;
import image.ImageInfo;

import listener.ControllerListener;
import listener.ControllerListeners;
import listener.ForwardingControllerListener;

import reference.CloseableReference;

import request.ImageRequest;

import subscriber.DataSubscriber;
import subscriber.DataSubscriberList;

import supplier.ValueSupplier;

import trace.TracerHolder;

public final class ImageFetchController extends AbstractBuilder<ImageFetchController, ImageRequest, CloseableReference<CloseableImage>, ImageInfo> {

    /**
     * Listener handed to each controller by initializeListeners; PipelineSupplier sets it to null.
     */
    public ControllerListener controllerListener;
    public final PipelineParams factoryParams;
    public final ImagePipeline pipeline;

    public ImageFetchController(Context context, PipelineParams factoryParams, ImagePipeline imagePipeline, Set<RequestListener> requestListeners, Set<ImageListener> imageListeners) {
        super(context, requestListeners, imageListeners);
        pipeline = imagePipeline;
        this.factoryParams = factoryParams;
    }

    @Override
    public final AbstractDataSource<CloseableReference<CloseableImage>> createDataSource(AbstractController controller, String id, ImageRequest request, Object callerContext, AbstractBuilder.CacheLevel cacheLevel) {
        ImagePipeline pipeline = this.pipeline;
        // Cache levels by ordinal: 0 allows a full fetch, 1 stops at the disk cache and 2 stops at
        // the bitmap memory cache. Any other ordinal throws.
        int ordinal = cacheLevel.ordinal();
        ImageRequest.CacheChoice lowestLevel;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new RuntimeException("Cache level" + cacheLevel + "is not supported. ");
                }
                lowestLevel = ImageRequest.CacheChoice.BITMAP_MEMORY_CACHE;
            } else {
                lowestLevel = ImageRequest.CacheChoice.DISK_CACHE;
            }
        } else {
            lowestLevel = ImageRequest.CacheChoice.FULL_FETCH;
        }
        DataSubscriber requestListener;
        // Only a PipelineController carries listeners; any other controller is fetched for with a
        // null request listener.
        if (controller instanceof PipelineController) {
            PipelineController pipelineController = (PipelineController) controller;
            // The controller's listener and subscriber fields are read while holding its lock, so
            // both come from the same state.
            synchronized (pipelineController) {
                ControllerListeners controllerListeners = pipelineController.controllerListeners;
                if (controllerListeners != null) {
                    requestListener = new ForwardingControllerListener(pipelineController.id, controllerListeners);
                } else {
                    requestListener = null;
                }
                // When the controller has data subscribers, they and the forwarding listener are
                // merged into one DataSubscriberList, which becomes what the pipeline receives.
                // With listeners only, the forwarding listener is passed alone. With neither, null
                // is passed.
                HashSet dataSubscribers = pipelineController.dataSubscribers;
                if (dataSubscribers != null) {
                    DataSubscriberList subscriberList = new DataSubscriberList(dataSubscribers);
                    if (requestListener != null) {
                        subscriberList.subscribers.add(requestListener);
                    }
                    requestListener = subscriberList;
                }
            }
        } else {
            requestListener = null;
        }
        AbstractDataSource<CloseableReference<CloseableImage>> dataSource;
        // A failure while building the producer sequence or submitting is not thrown. It is
        // returned as an already failed SettableDataSource, so callers handle it like any other
        // failed fetch.
        try {
            dataSource = pipeline.submitFetchRequest(pipeline.producerSequenceFactory.getDecodedImageProducerSequence(request), request, lowestLevel, callerContext, requestListener, id);
        } catch (Exception e) {
            SettableDataSource<CloseableReference<CloseableImage>> failedSource = new SettableDataSource<>();
            failedSource.setFailure(e, null);
            dataSource = failedSource;
        }
        return dataSource;
    }

    @Override
    public final PipelineController obtainController() {
        PipelineController pipelineController;
        // Tracer calls bracket controller setup; with the no-op tracer they only make sure a
        // tracer instance exists.
        TracerHolder.ensureInitialized();
        try {
            AbstractController oldController = this.oldController;
            // Each call takes a new id from the shared counter, even when the old controller is
            // reused.
            String id = String.valueOf(ID_GENERATOR.getAndIncrement());
            if (oldController instanceof PipelineController) {
                pipelineController = (PipelineController) oldController;
            } else {
                PipelineParams factoryParams = this.factoryParams;
                pipelineController = new PipelineController(factoryParams.resources, factoryParams.bitmapFactory, factoryParams.decoder, factoryParams.executor, factoryParams.bitmapCache, factoryParams.diskCacheSupplier);
                // The small-image switch is read once at creation; when it is null, the controller
                // keeps its own default.
                if (factoryParams.smallImageDisabled != null) {
                    pipelineController.smallImageDisabled = factoryParams.smallImageDisabled.get().booleanValue();
                }
            }
            Object request = imageRequest;
            BitmapCacheKey cacheKey = null;
            ValueSupplier<DataSource<Object>> dataSourceSupplier;
            // Without a request an empty supplier is installed, so the controller always gets a
            // non-null supplier.
            if (request != null) {
                dataSourceSupplier = new DataSourceSupplier(this, pipelineController, id, request, callerContext, CacheLevel.FULL_FETCH);
            } else {
                dataSourceSupplier = null;
            }
            if (dataSourceSupplier == null) {
                dataSourceSupplier = new EmptyDataSourceSupplier();
            }
            ImageRequest imageRequest = this.imageRequest;
            CacheKeyFactory cacheKeyFactory = pipeline.cacheKeyFactory;
            // A cache key is only computed when both the key factory and the request exist;
            // otherwise null is passed. The cast requires the pipeline's factory to be a
            // DefaultCacheKeyFactory.
            if (cacheKeyFactory != null && imageRequest != null) {
                cacheKey = ((DefaultCacheKeyFactory) cacheKeyFactory).getBitmapCacheKey(imageRequest, callerContext);
            }
            pipelineController.setDataSourceSupplier(dataSourceSupplier, id, cacheKey, callerContext);
            pipelineController.initializeListeners(controllerListener, this);
        } finally {
            TracerHolder.ensureInitialized();
        }
        return pipelineController;
    }
}
