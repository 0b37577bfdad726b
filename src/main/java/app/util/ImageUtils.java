package app.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import androidx.exifinterface.media.ExifInterface;

public class ImageUtils {

    // Copies a fixed set of EXIF attributes from the source onto the file at the given path.
    public static boolean copyExifTags(ExifInterface source, String str) {
        // The loop bound 24 equals the number of names in this array, so adding a tag name means
        // raising the bound as well.
        String[] strArr = {"ApertureValue", "MaxApertureValue", "DateTime", "DateTimeDigitized", "ExposureTime", "Flash", "FocalLength", "GPSAltitude", "GPSAltitudeRef", "GPSDateStamp", "GPSLatitude", "GPSLatitudeRef", "GPSLongitude", "GPSLongitudeRef", "GPSProcessingMethod", "GPSTimeStamp", "ISOSpeed", "Make", "Model", "Orientation", "SubSecTime", "SubSecTimeDigitized", "SubSecTimeOriginal", "WhiteBalance"};
        // A null source copies nothing and returns false.
        if (source == null) {
            return false;
        }
        try {
            ExifInterface target = new ExifInterface(str);
            for (int i = 0; i < 24; i++) {
                String str2 = strArr[i];
                String value = source.getAttribute(str2);
                // When the lookup yields null the tag is skipped, leaving the target's value for
                // it unchanged.
                if (value != null) {
                    target.setAttribute(str2, value);
                }
            }
            target.saveAttributes();
            return true;
        } catch (IOException e) {
            e.toString();
            return false;
        }
    }

    /**
     * Uses full JPEG quality, so any alpha is lost. Base64.DEFAULT wraps the encoded text with
     * line breaks.
     */
    public static String bitmapToDataUri(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return "data:image/jpeg;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }
}
