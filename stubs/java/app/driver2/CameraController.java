// Stand-in for CameraX's ImageCapture (the camera is a device this host lacks), under the names the
// camera listeners use. takePicture writes a plain JPEG of the requested size to the file asked
// for, stamped with the time as a camera would, and reports it to the callback on the executor.
package app.driver2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;

import cameraconfig.CameraSettings;
import cameraconfig.CaptureBinding;
import cameraconfig.ConfigOwner;
import capture.MutableOptions;
import capture.OptionSet;
import x.r0_2;

public class CameraController extends ImageCaptureUseCase {
    public CameraSettings currentSettings;
    public CameraSettings pendingSettings;
    /** The extended settings and the camera's default settings, merged under the use case's own. */
    public CameraSettings targetSize;
    public CameraSettings targetRotation;
    /** The crop aspect ratio. */
    public Rational matrix;

    public CameraController(CameraSettings settings) {
        currentSettings = settings;
        pendingSettings = settings;
        captureMode = settings.options.retrieve(x.o0_2.w, 1);
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        // Any int is kept here, unlike CameraX's ImageCapture, which throws
        // IllegalArgumentException for a mode outside its flash constants.
        this.flashMode = flashMode;
    }

    public int getDisplayRotation() {
        return currentSettings.getRotation(Surface.ROTATION_0);
    }

    public ConfigOwner.Builder openEditor(CameraSettings settings) {
        return new ConfigHolder(settings.options);
    }

    public CaptureBinding getBinding() {
        return camera;
    }

    public CameraSettings createSettings(Object cameraConfig, CameraSettings extended, CameraSettings defaults) {
        MutableOptions merged = new MutableOptions();
        for (CameraSettings settings : new CameraSettings[] {defaults, extended, pendingSettings}) {
            if (settings != null) {
                merged.insertAll(settings.options);
            }
        }
        return new CameraSettings(merged);
    }

    public void takePicture(PhotoOptions options, Executor executor, Callback callback) {
        j_2 boundCamera = camera;
        // Without a set resolution this falls back to a fixed 640x480, where CameraX uses the
        // resolution chosen when the camera is bound.
        Size size = currentSettings.getResolution(currentSettings.options.retrieve(r0_2.n, new Size(640, 480)));
        executor.execute(() -> {
            if (boundCamera == null) {
                callback.onError(new IllegalStateException("Not bound to a valid Camera"));
                return;
            }
            Bitmap picture = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
            try (OutputStream out = new FileOutputStream(options.file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (IOException e) {
                callback.onError(e);
                return;
            }
            try {
                ExifInterface exif = new ExifInterface(options.file);
                String now = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date());
                exif.setAttribute(ExifInterface.TAG_DATETIME, now);
                exif.setAttribute(ExifInterface.TAG_DATETIME_DIGITIZED, now);
                exif.saveAttributes();
            } catch (IOException e) {
                callback.onError(e);
                return;
            }
            // Hands the callback the saved file's Uri, where CameraX passes an OutputFileResults
            // object that holds it.
            callback.onImageSaved(Uri.fromFile(options.file));
        });
    }

    public static class ConfigHolder implements ConfigOwner.Builder, CameraSettings.Builder {
        public final MutableOptions a;

        public ConfigHolder() {
            this(null);
        }

        public ConfigHolder(OptionSet options) {
            a = new MutableOptions(options);
        }

        public CameraSettings build() {
            return new CameraSettings(a);
        }

        @Override
        public void setRotation(int rotation) {
            a.insertOption(r0_2.k, OptionSet.Priority.OPTIONAL, rotation);
        }

        @Override
        public void setResolution(Size resolution) {
            a.insertOption(r0_2.l, OptionSet.Priority.OPTIONAL, resolution);
        }
    }

    /** OutputFileOptions; the stand-in saves to a file only. */
    public static final class PhotoOptions {
        public final File file;

        public PhotoOptions(File file, ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues, OutputStream outputStream, Object metadata) {
            this.file = file;
        }
    }

    /** OnImageSavedCallback. */
    public interface Callback {
        void onImageSaved(Uri savedUri);

        void onError(Exception error);
    }
}
