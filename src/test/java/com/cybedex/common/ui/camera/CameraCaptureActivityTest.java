/*
 * Exercises CameraCaptureActivity under Robolectric. setUp grants camera permission and deletes
 * any old temp.jpg in the app's files directory. captureIntent builds the launch extras, open
 * creates the activity and drains the main looper, and cropperAnswers plays the cropper's part by
 * writing a 300 by 300 JPEG and returning a crop result. The tests cover capture with and without
 * cropping, the flash and camera toggles, a denied permission, and the full path from a settings
 * document row through capture to upload.
 */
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
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.cybedex.driver2.BackendApp;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.service.ForegroundLocationService;
import com.cybedex.driver2.ui.settings.SettingsComponentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.driver2.r_2;
import driver.repository.DriverRepository;
import settings.DocumentFragment;
import settings.LicensesFragment;

/** The camera screen on the CameraX stand-in: open, flash, switch, capture, crop, denied permission. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class)
public class CameraCaptureActivityTest {
    private MyleDriverApplication application;
    private File photo;

    @Before
    public void setUp() {
        application = MyleDriverApplication.instance;
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        photo = new File(application.getFilesDir(), "temp.jpg");
        // Deleting the file first means size checks and the existence check in the denied test
        // reflect only this test's capture.
        photo.delete();
    }

    /** The extras PhotoCaptureView.startCapture puts on its intent (front camera only when asked). */
    private Intent captureIntent(int width, int height, int shape, boolean noCrop) {
        Intent intent = new Intent(application, CameraCaptureActivity.class);
        intent.putExtra("image_capture_path", photo.getPath());
        intent.putExtra("image_req_height", height);
        intent.putExtra("image_req_width", width);
        // A shape of 1 leads to an oval crop in the crop test; 0 is used everywhere else. noCrop
        // true skips the cropper and returns the file directly.
        intent.putExtra("image_req_shape", shape);
        intent.putExtra("image_no_crop", noCrop);
        intent.putExtra("requestCode", 0);
        return intent;
    }

    private CameraCaptureActivity open(Intent intent) {
        CameraCaptureActivity activity = Robolectric.buildActivity(CameraCaptureActivity.class, intent).setup().get();
        // Idling runs the tasks the activity posted during setup, so the camera and its buttons
        // are ready before the first click.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(SettingsComponentActivity activity, Class<T> type) {
        // Waits until a fragment of the wanted type has a view; the unchecked cast below is sound
        // because isInstance filters the list.
        BackendApp.until(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return (T) activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    @Test
    public void aDocumentsPhotoButtonOpensTheCameraAndTheScreenShowsAndUploadsThePhoto() throws Exception {
        // The system hands the bound location service to the app once the account is loaded.
        ServiceController<ForegroundLocationService> service = Robolectric.buildService(ForegroundLocationService.class).create();
        // Hands the service's binder to the app's bindService call for ForegroundLocationService.
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, ForegroundLocationService.class), service.get().binder);
        BackendApp.signIn("15550190001");
        // Loads the signed-in driver's account before the settings screen opens.
        DriverRepository.getInstance().fetchAccount();
        // The settings tab's documents row opens this screen.
        SettingsComponentActivity settings = Robolectric.buildActivity(SettingsComponentActivity.class,
                new Intent(application, SettingsComponentActivity.class).putExtra("fragment", LicensesFragment.class.getName()))
                .setup().get();
        LicensesFragment documents = shown(settings, LicensesFragment.class);
        // The documents list must hold three entries before the first one is tapped.
        BackendApp.until(() -> documents.adapter != null && documents.adapter.getItemCount() == 3);
        RecyclerView list = (RecyclerView) documents.binding.recyclerView;
        // An explicit 1080 by 1920 measure and layout make the RecyclerView create its view
        // holders; without them, findViewHolderForAdapterPosition(0) finds nothing to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        DocumentFragment document = shown(settings, DocumentFragment.class);

        document.binding.updateImageButton.performClick();
        // The document screen starts the camera for a result. This same intent is fed back with
        // receiveResult so the settings activity can match the result to its request.
        Intent cameraIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        CameraCaptureActivity camera = open(cameraIntent);
        // The camera opens on the same selector the toggle test returns to after two clicks, with
        // the flash button shown.
        assertSame(r_2.c, camera.cameraSelector);
        assertEquals(View.VISIBLE, camera.binding.flashToggle.getVisibility());
        camera.binding.takePicture.performClick();
        cropperAnswers(camera);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // Passes the camera's result back to the settings activity, which hands it to the document
        // screen.
        shadowOf(settings).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());

        assertTrue(document.binding.photoCaptureView.hasCapturedPhoto);
        // The upload runs asynchronously, so the test polls until this document's status in the
        // store becomes approved.
        BackendApp.until(() -> "approved".equals(DriverRepository.getInstance().documentStore.documentStore
                .getById(document.document.getId()).getStatus()));
    }

    @Test
    public void captureWithoutCropReturnsTheFileAtTheRequestedPath() throws Exception {
        CameraCaptureActivity activity = open(captureIntent(640, 400, 0, true));

        activity.binding.takePicture.performClick();
        // Saving the picture is asynchronous; finishing marks that the result has been set.
        BackendApp.until(activity::isFinishing);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(photo.getPath(), shadow.getResultIntent().getStringExtra("image_capture_path"));
        // inJustDecodeBounds reads only the dimensions, proving the saved JPEG has exactly the
        // requested 640 by 400 size.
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
        CropImageOptions options = cropperAnswers(activity);

        // Shape 1 becomes an oval crop, and the output URI is the requested file, so the crop
        // overwrites temp.jpg.
        assertEquals(CropImageView.CropShape.OVAL, options.cropShape);
        assertEquals(Uri.fromFile(photo), options.customOutputUri);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The width comes from the 300 by 300 file cropperAnswers wrote. The final file must also
        // carry an EXIF DATETIME tag.
        assertEquals(300, BitmapFactory.decodeFile(photo.getPath()).getWidth());
        assertNotNull(new ExifInterface(photo.getPath()).getAttribute(ExifInterface.TAG_DATETIME));
    }

    /** The cropper, once the picture is taken, writes a 300 x 300 crop to the output file and hands back its result. */
    private CropImageOptions cropperAnswers(CameraCaptureActivity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // The cropper is started asynchronously after capture, so the test waits for the start
        // request before taking it.
        BackendApp.until(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent cropIntent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        CropImageOptions options = cropIntent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)
                .getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        // The activity must still be open while it waits for the cropper's answer.
        assertFalse(activity.isFinishing());

        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Writes to the output path from the options, which is the requested photo file.
        try (OutputStream out = new FileOutputStream(options.customOutputUri.getPath())) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result reports the output file as both source and product, with a 300 by 300 crop
        // taken from a 640 by 480 whole image.
        Intent cropResult = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(
                options.customOutputUri, options.customOutputUri, null, new float[8], new Rect(0, 0, 300, 300), 0,
                new Rect(0, 0, 640, 480), 1));
        shadow.receiveResult(cropIntent, Activity.RESULT_OK, cropResult);
        return options;
    }

    @Test
    public void flashTogglesOnOffAuto() {
        CameraCaptureActivity activity = open(captureIntent(800, 500, 0, false));
        View flash = activity.binding.flashToggle;
        // The flash starts off, and each click steps off, auto, on and back to off, with the
        // content description following.
        assertEquals("Flash off", flash.getContentDescription());

        flash.performClick();
        assertEquals("Flash auto", flash.getContentDescription());
        flash.performClick();
        assertEquals("Flash on", flash.getContentDescription());
        flash.performClick();
        assertEquals("Flash off", flash.getContentDescription());
        // After a full cycle, the capture's flash mode must be the one for off.
        assertEquals(2, activity.imageCapture.getFlashMode());
    }

    @Test
    public void cameraToggleSwitchesBetweenBackAndFront() {
        CameraCaptureActivity activity = open(captureIntent(800, 500, 0, false));

        activity.binding.cameraToggle.performClick();
        assertSame(r_2.b, activity.cameraSelector);
        assertEquals(r_2.LENS_FACING_FRONT, activity.camera.a().lensFacing);
        // With the front camera the flash button is INVISIBLE rather than GONE, so the layout
        // keeps its space.
        assertEquals(View.INVISIBLE, activity.binding.flashToggle.getVisibility());

        activity.binding.cameraToggle.performClick();
        // A second click returns to the selector the activity opened with.
        assertSame(r_2.c, activity.cameraSelector);
        assertEquals(r_2.LENS_FACING_BACK, activity.camera.a().lensFacing);
    }

    @Test
    public void deniedCameraPermissionLeavesWithoutCapture() {
        // Denying before open makes the activity ask for the permission at startup; that request
        // is answered below.
        shadowOf(application).denyPermissions(Manifest.permission.CAMERA);
        CameraCaptureActivity activity = open(captureIntent(800, 500, 0, true));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});

        // A denial finishes the activity as cancelled, with no camera provider and no file
        // written.
        assertTrue(activity.isFinishing());
        assertNull(activity.cameraProvider);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(photo.exists());
    }
}
