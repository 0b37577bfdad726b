/*
 * Starts one of two asynchronous camera operations when a completer is attached, choosing by type
 * and casting the two stored operands to match. Type 0 takes a picture. It fixes the capture mode,
 * resolves and checks the stage bundle, builds one capture request per stage and submits them. It
 * then hands the outcome to a result callback bound to the completer, and completion of the
 * completer's own future triggers a canceller on the capture future. Every other type chains
 * provider initialization and attaches a callback that holds the completer.
 */
package app.driver2;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import capture.CaptureRequestConfig;
import capture.MutableOptions;
import capture.OptionSet;
import capture.Stage;
import capture.StageBundle;
import executors.ExecutorProvider;
import futureadapter.CallbackFutures;
import futureadapter.CompleterFuture;
import futures.AsyncFunctionAdapter;
import futures.ChainedFuture;
import futures.CompletedFutures;
import futures.FutureCallbacks;
import futures.TransformingFuture;
import quirks.QuirkRegistry;
import quirks.RotationOptionQuirk;

public final class CameraTask implements CallbackFutures.Resolver {
    // Selects which of the two tasks this instance runs.
    public final int type;
    /**
     * Operands cast in attachCompleter: for type 0 an ImageCaptureUseCase and its CaptureSettings,
     * otherwise a ProcessCameraProvider and a CameraRuntime.
     */
    public final Object first;
    public final Object second;

    public CameraTask(Object obj, Object obj2, int type) {
        this.type = type;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object attachCompleter(CallbackFutures.Completer completer) {
        switch (this.type) {
            case 0:
                ImageCaptureUseCase imageCapture = (ImageCaptureUseCase) this.first;
                ImageCaptureUseCase.CaptureSettings settings = (ImageCaptureUseCase.CaptureSettings) this.second;
                // The listener is registered on the direct executor before any bundle checks, so
                // it is in place even when the capture fails early.
                imageCapture.captureEvents.register(new CompleterListener(completer), ExecutorProvider.direct());
                // The mode is stored only once, under its own lock: the first capture records
                // getMode() and later captures leave that value untouched.
                synchronized (imageCapture.lockedMode) {
                    if (imageCapture.lockedMode.get() == null) {
                        imageCapture.lockedMode.set(imageCapture.getMode());
                    }
                }
                OptionSet.Priority priority = OptionSet.Priority.OPTIONAL;
                CameraLog.debug("ImageCapture", "issueTakePicture");
                ArrayList<CaptureRequestConfig> arrayList = new ArrayList<>();
                // A null tag key leaves requests untagged, and a non-null captureFuture after the
                // checks marks a failure that skips request building.
                String tagKey = null;
                ListenableFuture captureFuture = null;
                StageBundle bundle;
                // With a processing reader, a bundle of two or more stages needs a capture
                // processor, and no bundle may exceed maxCaptureStages; with a maximum of 2, a
                // three-stage bundle fails even when a processor is set.
                if (imageCapture.processingReader != null) {
                    bundle = imageCapture.resolveCaptureBundle(StageBundles.defaultBundle());
                    if (imageCapture.captureProcessor != null || ((StageBundles.StageList) bundle).stages.size() <= 1) {
                        if (((StageBundles.StageList) bundle).stages.size() <= imageCapture.maxCaptureStages) {
                            imageCapture.processingReader.setCaptureBundle(bundle);
                            tagKey = imageCapture.processingReader.tagBundleKey;
                        } else {
                            captureFuture = new CompletedFutures.FailedFuture<>(new IllegalArgumentException("ImageCapture has CaptureStages > Max CaptureStage size"));
                        }
                    } else {
                        captureFuture = new CompletedFutures.FailedFuture<>(new IllegalArgumentException("No CaptureProcessor can be found to process the images captured for multiple CaptureStages."));
                    }
                } else {
                    // Without a processing reader only bundles of at most one stage pass; an empty
                    // bundle passes and yields an empty request list.
                    bundle = imageCapture.resolveCaptureBundle(StageBundles.defaultBundle());
                    if (((StageBundles.StageList) bundle).stages.size() > 1) {
                        captureFuture = new CompletedFutures.FailedFuture<>(new IllegalArgumentException("ImageCapture have no CaptureProcess set with CaptureBundle size > 1."));
                    }
                }
                if (captureFuture == null) {
                    // Each request starts from the base template and options, then adds session
                    // callbacks, the deferred surface, rotation and JPEG quality at optional
                    // priority, and the stage's own options last.
                    for (Stage stage : ((StageBundles.StageList) bundle).stages) {
                        CaptureRequestConfig.Builder builder = new CaptureRequestConfig.Builder();
                        CaptureRequestConfig baseConfig = imageCapture.captureConfig;
                        builder.templateType = baseConfig.templateType;
                        builder.addImplementationOptions(baseConfig.implementationOptions);
                        builder.addCameraCallbacks(Collections.unmodifiableList(imageCapture.sessionSettings.cameraCallbacks));
                        builder.surfaces.add(imageCapture.deferredSurface);
                        // The rotation option is left out when the device reports the rotation quirk.
                        if (((RotationOptionQuirk) QuirkRegistry.get(RotationOptionQuirk.class)) == null) {
                            OptionSet.Key<Integer> rotationOption = CaptureRequestConfig.OPTION_ROTATION;
                            ((MutableOptions) builder.options).insertOption(rotationOption, priority, settings.rotation);
                        }
                        OptionSet.Key<Integer> qualityOption = CaptureRequestConfig.OPTION_JPEG_QUALITY;
                        ((MutableOptions) builder.options).insertOption(qualityOption, priority, settings.jpegQuality);
                        builder.addImplementationOptions(stage.getConfig().implementationOptions);
                        if (tagKey != null) {
                            // The stage id is recorded under the reader's tag key, which is set
                            // only when a processing reader accepted the bundle.
                            builder.tagBundle.tagMap.put(tagKey, stage.getId());
                        }
                        builder.addCaptureCallback(imageCapture.captureCallback);
                        arrayList.add(builder.build());
                    }
                    ListenableFuture requestsFuture = imageCapture.getCaptureControl().submitCaptureRequests(arrayList, imageCapture.captureMode, imageCapture.flashType);
                    // ListMapper turns the submitted list into null, so a successful capture
                    // future carries no value; the transform runs on the main executor once
                    // submission completes.
                    AsyncFunctionAdapter mapperAdapter = new AsyncFunctionAdapter(ListMapper.INSTANCE);
                    Executor mainExecutor = ExecutorProvider.main();
                    TransformingFuture transformed = new TransformingFuture<>(mapperAdapter, requestsFuture);
                    requestsFuture.addListener(transformed, mainExecutor);
                    captureFuture = transformed;
                }
                // The result callback runs on the use case's executor for both early failures and
                // submitted captures.
                CaptureResultCallback resultCallback = new CaptureResultCallback(imageCapture, completer);
                ExecutorService executorService = imageCapture.executor;
                captureFuture.addListener(new FutureCallbacks.CallbackRunner<>(captureFuture, resultCallback), executorService);
                // When the completer exposes a result future, its completion runs the canceller
                // against the capture future on the main executor.
                FutureCanceller canceller = new FutureCanceller(captureFuture);
                Executor listenerExecutor = ExecutorProvider.main();
                CompleterFuture resultFuture = completer.resultFuture;
                if (resultFuture != null) {
                    resultFuture.addListener(canceller, listenerExecutor);
                }
                return "takePictureInternal";
            default:
                ProcessCameraProvider cameraProvider = (ProcessCameraProvider) this.first;
                CameraRuntime cameraRuntime = (CameraRuntime) this.second;
                synchronized (cameraProvider.a) {
                    // The runtime goes into the asynchronous step, and the callback built with the
                    // completer is attached to the chain's delegate on the main executor, inside
                    // the provider's synchronized block.
                    ChainedFuture initChain = ChainedFuture.from(cameraProvider.c).transformAsync(new androidx.camera.lifecycle.b_2(cameraRuntime), ExecutorProvider.main());
                    androidx.camera.lifecycle.c_2 initCallback = new androidx.camera.lifecycle.c_2(cameraProvider, completer, cameraRuntime);
                    Executor callbackExecutor = ExecutorProvider.main();
                    FutureCallbacks.CallbackRunner callbackRunner = new FutureCallbacks.CallbackRunner<>(initChain, initCallback);
                    initChain.delegate.addListener(callbackRunner, callbackExecutor);
                }
                return "ProcessCameraProvider-initializeCameraX";
        }
    }
}
