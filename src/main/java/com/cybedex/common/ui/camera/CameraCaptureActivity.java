/*
 * Runs a CameraX capture screen. onCreate builds the view binding by hand, reads the capture
 * settings from the launching intent's extras, and then either starts the camera or asks for
 * permission; onRequestPermissionsResult starts the camera once permission is granted. startCamera
 * resolves the future of the shared static ProcessCameraProvider and hands the result to
 * StartCameraCallback on the main thread. selectDefaultCamera then picks a selector and calls
 * bindUseCases, which binds preview and capture to this activity's lifecycle and wires the capture
 * and flash buttons. Both of those do nothing useful until the cameraProvider field is set, and
 * crop results come back through the launcher registered in onCreate.
 */
package com.cybedex.common.ui.camera;

import a0.f_2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;

import com.cybedex.driver2.R;

import callback.StartCameraCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;


import q.y0_2;

import app.driver2.j1_2;
import app.driver2.j_2;
import app.driver2.CameraTask;
import app.driver2.o0_2;
import app.driver2.p_2;
import app.driver2.r_2;
import app.driver2.x_2;

import x.b0_2;
import x.r0_2;

import app.camera.ActionClickListener;
import app.camera.CaptureClickListener;
import app.camera.CropResultCallback;
import app.camera.ModeToggleListener;
import app.session.PermissionListener;
import databinding.CameraCaptureBinding;

import androidx.exifinterface.media.ExifInterface;

public class CameraCaptureActivity extends AppCompatActivity  {
    /**
     * Built by hand in onCreate, where every view it holds is checked to be non-null, so later
     * code reads its views without checks.
     */
    public CameraCaptureBinding binding;

    public final Executor cameraExecutor = Executors.newSingleThreadExecutor();
    public static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    /**
     * Kept in step with cameraSelector by selectDefaultCamera: 1 goes with r_2.c and 0 goes with
     * r_2.b.
     */
    public int cameraIndex = 1;
    public int cameraDirection = 0;   // 0: rear camera (default), 1: front camera
    /**
     * Requested output size, passed as a size option to both use cases only when imageNoCrop is
     * set. onCreate overwrites it whenever the intent has extras.
     */
    public int imageReqWidth = 1024;
    public int imageReqHeight = 1024;
    public int imageReqShape =0;

    public r_2 cameraSelector;
    public ProcessCameraProvider cameraProvider;
    public o0_2 imageCapture;

    public j_2 camera;
    public OrientationEventListener orientationListener;
    public String imageCapturePath;
    public boolean imageNoCrop;
    public int deviceOrientation = 0; // Display rotation derived from the sensor orientation (0 to 3)

    public ExifInterface activityHelper;

    /**
     * Launches the crop screen through CropImageContract; it is registered in onCreate and its
     * results go to CropResultCallback.
     */
    public ActivityResultLauncher<CropImageContractOptions> permissionLauncher;

    /*
     * @return True if a front-facing camera is available, otherwise false.
     */
    public final boolean hasCamera() {
        // With no provider nothing can be queried, so selectDefaultCamera treats the camera as
        // absent.
        if (cameraProvider == null) {
            return false;
        }
        try {
            // Only an IllegalArgumentException from this lookup is read as "not available"; any
            // other exception propagates to the caller.
            r_2.b.d(cameraProvider.e.a.a());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }


    /**
     * Rebuilds the preview and image capture use cases for the current selector, binds them, then
     * sets up the capture and flash buttons. It needs cameraProvider and cameraSelector to be set,
     * as selectDefaultCamera does before calling it.
     */
    public final void bindUseCases() {
        // Unbinding first drops use cases bound by an earlier call, so only the new pair stays
        // bound. Because it comes before the null check, a call with no selector leaves nothing
        // bound.
        if (cameraProvider != null) { cameraProvider.unbindAll();}

        // Every option set below uses this OPTIONAL priority.
        b0_2.c_2 priority = b0_2.c_2.OPTIONAL;
        r_2 cameraSelector = this.cameraSelector;
        if (cameraSelector == null || cameraProvider == null)  {  return; }

        // Preview configuration
        j1_2.b_2 previewBuilder = new j1_2.b_2();
        // Without cropping the requested size is used as target resolution
        if (imageNoCrop) {
            previewBuilder.a.B(r0_2.l, priority, new Size(imageReqWidth, imageReqHeight));
        }
        j1_2 preview = previewBuilder.e();

        o0_2.f_2 builder = new o0_2.f_2();
        // The display rotation is read once, at bind time, as one of the four Surface rotation
        // constants.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        builder.a.B(r0_2.k, priority, rotation);
        builder.a.B(x.o0_2.w, priority, 1);

        // With imageNoCrop the capture gets the same requested size as the preview. Otherwise it
        // gets a fixed 2560x1920 size, while the preview gets no size option.
        if (imageNoCrop == true) {
            builder.a.B(r0_2.l, priority, new Size(imageReqWidth, imageReqHeight));
        } else {
            builder.a.B(r0_2.n, priority, new Size(2560, 1920));
        }
        this.imageCapture = builder.e();

        preview.D(binding.camera.getSurfaceProvider());
        // With this activity as lifecycle owner, CameraX opens and closes the camera as the
        // activity starts and stops.
        this.camera =   cameraProvider.bindToLifecycle( this, this.cameraSelector, preview, imageCapture);

        binding.takePicture.setOnClickListener(new CaptureClickListener(this));

        if (imageCapture != null) {

            // A null camera leaves cameraInfo null, which hides the flash toggle below.
            p_2 cameraInfo = this.camera != null ? this.camera.a() : null;
            // Show the flash toggle only when the camera has a flash unit
            if (cameraInfo != null && cameraInfo.f()) {
                binding.flashToggle.setVisibility(View.VISIBLE);
                binding.flashToggle.setOnClickListener(new ActionClickListener(this, 0));
                updateFlashIcon();
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                binding.flashToggle.setVisibility(View.INVISIBLE);
                binding.flashToggle.setOnClickListener(null);
            }
        }
    }


    public final void unbindUseCases() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
    }


    /**
     * A selector other than r_2.b or r_2.c, including null, leaves the toggle with an empty
     * description.
     */
    public final void updateCameraToggleDescription() {
        String description = "";
        if (cameraSelector == r_2.b) {
            description = getString(R.string.content_description_camera_front_facing);
        } else if (cameraSelector == r_2.c) {
            description = getString(R.string.content_description_camera_rear_facing);
        }
        binding.cameraToggle.setContentDescription(description);
    }


    /**
     * Starts from r_2.c with index 1 and switches to r_2.b with index 0 only when cameraDirection
     * is 1 and hasCamera succeeds. For example, cameraDirection 1 with no provider keeps r_2.c.
     */
    public void selectDefaultCamera() {
        this.cameraSelector = r_2.c;
        this.cameraIndex = 1;

        if (this.cameraDirection == 1 ) {
            if (this.hasCamera()) {
                this.cameraSelector = r_2.b;
                this.cameraIndex = 0;
            }
        }

        updateCameraToggleDescription();
        // The toggle gets a listener only when hasCamera succeeds and is hidden otherwise, so this
        // also depends on cameraProvider already being set.
        if (this.hasCamera() == true) {
            binding.cameraToggle.setOnClickListener(new ModeToggleListener(this));
        } else {
            binding.cameraToggle.setVisibility(View.INVISIBLE);
        }
        // Binding comes last so the use cases pick up the selector chosen above.
        bindUseCases();
    }


    /**
     * Obtains the camera provider and continues with the camera setup once it is ready.
     */
    public final void startCamera() {
        Executor executor = androidx.core.content.ContextCompat.getMainExecutor(this);
        ProcessCameraProvider instance = ProcessCameraProvider.g;

        // This local shadows the cameraProvider field, which this method never assigns.
        ProcessCameraProvider cameraProvider = ProcessCameraProvider.g;

        b8.a_2 cameraProviderFuture;
        // The future is built at most once. Under a lock on cameraProvider.a, a cached
        // cameraProvider.b is reused; otherwise a new one is built from a CameraTask and stored
        // for later calls.
        synchronized (cameraProvider.a) {
            cameraProviderFuture = cameraProvider.b;
            if (cameraProviderFuture == null) {
                x_2 cameraXInitializerFuture = new x_2(this, null);
                cameraProviderFuture = m0.b_2.a(new CameraTask(cameraProvider, cameraXInitializerFuture,1));
                cameraProvider.b = cameraProviderFuture;
            }
        }

        y0_2 context = new y0_2(this);
        Executor mainExecutor = s5.a_2.l();

        f_2 resolver = new f_2(context);
        // The future is wrapped in a0.b_2 with a resolver built from this activity, and the
        // wrapper is registered on the original future using the s5.a_2.l() executor.
        a0.b_2 transformed = new a0.b_2<>(resolver, cameraProviderFuture);
        cameraProviderFuture.b(transformed, mainExecutor);

        StartCameraCallback onSuccess = new StartCameraCallback(this, transformed, 1);
        // The success callback runs on the executor from androidx.core.content.ContextCompat.getMainExecutor(this), after the provider future
        // has resolved.
        transformed.g.b(onSuccess, executor);
    }


    /**
     * Enables or disables the orientation listener.
     */
    public final void setOrientationListenerEnabled(boolean enabled) {
        // Returns without effect until onCreate has created the listener.
        if (this.orientationListener == null) {
            return;
        }

        // Enabling needs both the request and a usable sensor, so passing true on a device that
        // cannot detect orientation disables the listener instead.
        if (this.orientationListener.canDetectOrientation() && enabled)
        { this.orientationListener.enable(); } else { this.orientationListener.disable();}

    }

    /**
     * Dereferences imageCapture, so it must be non-null; bindUseCases calls this only after
     * creating it. Mode 1 shows the "on" icon, 0 the "auto" icon and any other value the "off"
     * icon.
     */
    @SuppressLint("SwitchIntDef")
    public final void updateFlashIcon() {
        // Show the current flash mode icon on the view
        String description;
        switch (imageCapture.F()) {
            case 1:
                description = getString(R.string.content_description_camera_flash_on);
                binding.flashToggle.setImageResource(R.drawable.ic_flash_on);
                break;
            case 0:
                description = getString(R.string.content_description_camera_flash_auto);
                binding.flashToggle.setImageResource(R.drawable.ic_flash_auto);
                break;
            default:
                description = getString(R.string.content_description_camera_flash_off);
                binding.flashToggle.setImageResource(R.drawable.ic_flash_off);
        }

        binding.flashToggle.setContentDescription(description);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(this);
        View rootView = inflater.inflate(R.layout.activity_camera_capture, null, false);

        // All views of the layout are required
        int missingId = 0;
        FrameLayout bottomControls = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bottom_controls);
        PreviewView cameraView = null;
        ImageButton cameraToggle = null;
        ImageButton flashToggle = null;
        ImageButton takePicture = null;
        if (bottomControls == null) {
            missingId = R.id.bottom_controls;
        } else if ((cameraView = (PreviewView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.camera)) == null) {
            missingId = R.id.camera;
        } else if ((cameraToggle = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.camera_toggle)) == null) {
            missingId = R.id.camera_toggle;
        } else if ((flashToggle = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.flash_toggle)) == null) {
            missingId = R.id.flash_toggle;
        } else if ((takePicture = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.take_picture)) == null) {
            missingId = R.id.take_picture;
        }
        if (missingId != 0) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        ConstraintLayout container = (ConstraintLayout) rootView;
        // The root ConstraintLayout is passed twice: as the binding's root and as another of its
        // fields.
        this.binding = new CameraCaptureBinding(container, bottomControls, cameraView, cameraToggle, container, flashToggle, takePicture);
        setContentView(container);

        // Maps sensor degrees to a rotation step: 45 to 134 gives 3, 135 to 224 gives 2, and 225
        // to 314 gives 1. Everything else gives 0, including 0 to 44, 315 to 359 and -1, the
        // unknown value reported while the device lies flat; for example, 100 degrees yields 3.
        this.orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation >= 45 && orientation < 135) {
                    deviceOrientation = 3;
                } else if (orientation >= 135 && orientation < 225) {
                    deviceOrientation = 2;
                } else if (orientation >= 225 && orientation < 315) {
                    deviceOrientation = 1;
                } else {
                    deviceOrientation = 0;
                }
            }
        };

        // Enabled straight away; onDestroy disables it again.
        setOrientationListenerEnabled(true);

        Bundle extras = null;
        if (this.getIntent() != null) {
            extras = this.getIntent().getExtras();
        }

        // Bundle getters return 0, false or null for an absent key, so extras lacking
        // image_req_width or image_req_height set those sizes to 0, replacing the 1024 defaults.
        if (extras != null) {
            this.cameraDirection = extras.getInt("camera_direction");
            this.imageCapturePath = extras.getString("image_capture_path");

            this.imageReqWidth = extras.getInt("image_req_width");
            this.imageReqHeight= extras.getInt("image_req_height");
            this.imageReqShape= extras.getInt("image_req_shape");
            this.imageNoCrop = extras.getBoolean("image_no_crop",false);
        }

        // The loop stops at the first permission that is not granted.
        String[] perms =  CAMERA_PERMISSIONS;
        boolean hasAllPermissions = true;
        for (String permission : perms) {
            int permissionState =  androidx.core.content.ContextCompat.checkSelfPermission(this, permission);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                hasAllPermissions = false;
                break;
            }
        }


        // With permission the camera starts now. Otherwise, on API 23 and up, the code 1 request
        // is answered in onRequestPermissionsResult, which starts the camera or finishes.
        if (hasAllPermissions == true) {
            startCamera();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(PermissionListener.PERMISSIONS, 1);
        }

        // Registering in onCreate meets the AndroidX rule that result launchers are registered
        // before the activity is started.
        this.permissionLauncher = registerForActivityResult(
                new CropImageContract(),
                new CropResultCallback(this));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops orientation sensor updates once the activity is destroyed.
        setOrientationListenerEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1, the code used in onCreate, is handled here.
        if (requestCode == 1) {
            // An empty result array, as delivered when the request is interrupted, counts as a
            // denial and closes the screen. Only the first result is checked.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                startCamera();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
