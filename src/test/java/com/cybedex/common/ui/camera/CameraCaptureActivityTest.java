package com.cybedex.common.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import app.driver2.r_2;

/** The camera screen on the CameraX stand-in: open, flash, switch, capture, crop, denied permission. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraCaptureActivityTest {
    private Application application;
    private File photo;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        photo = new File(application.getFilesDir(), "temp.jpg");
        photo.delete();
    }

    /** The extras PhotoCaptureView.startCapture puts on its intent (front camera only when asked). */
    private Intent captureIntent(int width, int height, int shape, boolean noCrop) {
        Intent intent = new Intent(application, CameraCaptureActivity.class);
        intent.putExtra("image_capture_path", photo.getPath());
        intent.putExtra("image_req_height", height);
        intent.putExtra("image_req_width", width);
        intent.putExtra("image_req_shape", shape);
        intent.putExtra("image_no_crop", noCrop);
        intent.putExtra("requestCode", 0);
        return intent;
    }

    private CameraCaptureActivity open(Intent intent) {
        CameraCaptureActivity activity = Robolectric.buildActivity(CameraCaptureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The document screen isn't in the build yet: its photo button's intent is built as startCapture builds it. */
    @Test
    public void documentPhotoIntentOpensTheBackCamera() {
        CameraCaptureActivity activity = open(captureIntent(800, 500, 0, false));

        assertSame(activity.cameraProvider, androidx.camera.lifecycle.ProcessCameraProvider.g);
        assertSame(r_2.c, activity.cameraSelector);
        assertNotNull(activity.camera);
        assertEquals(View.VISIBLE, activity.binding.flashToggle.getVisibility());
        assertEquals("Rear camera", activity.binding.cameraToggle.getContentDescription());
    }

    @Test
    public void captureWithoutCropReturnsTheFileAtTheRequestedPath() throws Exception {
        CameraCaptureActivity activity = open(captureIntent(640, 400, 0, true));

        activity.binding.takePicture.performClick();
        waitFor(activity::isFinishing);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(photo.getPath(), shadow.getResultIntent().getStringExtra("image_capture_path"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), bounds);
        assertEquals(640, bounds.outWidth);
        assertEquals(400, bounds.outHeight);
    }

    @Test
    public void captureWithCropShapeReturnsTheCroppersResult() throws Exception {
        CameraCaptureActivity activity = open(captureIntent(300, 300, 1, false));

        activity.binding.takePicture.performClick();
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent cropIntent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        CropImageOptions options = cropIntent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)
                .getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        assertEquals(CropImageView.CropShape.OVAL, options.cropShape);
        assertEquals(Uri.fromFile(photo), options.customOutputUri);
        assertFalse(activity.isFinishing());

        // The cropper writes its crop to the output file and hands back its result.
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(photo)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent cropResult = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(
                Uri.fromFile(photo), options.customOutputUri, null, new float[8], new Rect(0, 0, 300, 300), 0,
                new Rect(0, 0, 640, 480), 1));
        shadow.receiveResult(cropIntent, Activity.RESULT_OK, cropResult);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(300, BitmapFactory.decodeFile(photo.getPath()).getWidth());
        assertNotNull(new ExifInterface(photo.getPath()).getAttribute(ExifInterface.TAG_DATETIME));
    }

    @Test
    public void flashTogglesOnOffAuto() {
        CameraCaptureActivity activity = open(captureIntent(800, 500, 0, false));
        View flash = activity.binding.flashToggle;
        assertEquals("Flash off", flash.getContentDescription());

        flash.performClick();
        assertEquals("Flash auto", flash.getContentDescription());
        flash.performClick();
        assertEquals("Flash on", flash.getContentDescription());
        flash.performClick();
        assertEquals("Flash off", flash.getContentDescription());
        assertEquals(2, activity.imageCapture.getFlashMode());
    }

    @Test
    public void cameraToggleSwitchesBetweenBackAndFront() {
        CameraCaptureActivity activity = open(captureIntent(800, 500, 0, false));

        activity.binding.cameraToggle.performClick();
        assertSame(r_2.b, activity.cameraSelector);
        assertEquals(r_2.LENS_FACING_FRONT, activity.camera.a().lensFacing);
        assertEquals(View.INVISIBLE, activity.binding.flashToggle.getVisibility());

        activity.binding.cameraToggle.performClick();
        assertSame(r_2.c, activity.cameraSelector);
        assertEquals(r_2.LENS_FACING_BACK, activity.camera.a().lensFacing);
    }

    @Test
    public void deniedCameraPermissionLeavesWithoutCapture() {
        shadowOf(application).denyPermissions(Manifest.permission.CAMERA);
        CameraCaptureActivity activity = open(captureIntent(800, 500, 0, true));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});

        assertTrue(activity.isFinishing());
        assertNull(activity.cameraProvider);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(photo.exists());
    }
}
