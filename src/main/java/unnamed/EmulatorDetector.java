/*
 * Classifies the running Android device as an emulator, returning the strings "true", "false" or
 * "unknown". It first checks one exact combination of release, brand, manufacturer, bootloader and
 * serial values. Failing that, it scores seven Build properties against lists of known emulator
 * values, one point per matching property. The score is cached in a static field so later calls
 * skip the checks, and a score of five or more counts as an emulator.
 */
package unnamed;

import android.os.Build;

/**
 * Emulation detection logic
 */
public abstract class EmulatorDetector {
    /**
     * -1 marks "not yet computed"; a real score is 0 to 7, so the first successful computation
     * replaces it for the rest of the process.
     */
    public static int emulatorScore = -1;
    public static String isEmulator() {
        boolean emulatorCheckPassed = false;
        // Any exception here just leaves the match false and falls through to scoring.
        try {
            emulatorCheckPassed = Build.VERSION.RELEASE.equals("4.4.2") &&
                    Build.BRAND.equalsIgnoreCase("xiaomi") &&
                    Build.MANUFACTURER.equalsIgnoreCase("Lenovo") &&
                    Build.BOOTLOADER.equalsIgnoreCase("Nox") &&
                    Build.SERIAL.equalsIgnoreCase("Nox");
        } catch (Exception ignore) {}
        if (emulatorCheckPassed) {
            return "true";
        }

        try {
            if (emulatorScore < 0) {
                int score = 0;

                String product = Build.PRODUCT;
                if (product.equals("sdk") || product.equals("google_sdk") || product.equals("sdk_google_phone_x86") ||
                        product.equals("sdk_x86") || product.equals("vbox86p") || product.equals("remix_x86_64") ||
                        product.equals("gce_x86_phone")) {
                    ++score;
                }

                String manufacturer = Build.MANUFACTURER;
                if (manufacturer.equals("unknown") ||
                        manufacturer.equals("Genymotion")) {
                    ++score;
                }

                String brand = Build.BRAND;
                if (brand.equals("generic") || brand.equals("generic_x86") || brand.equals("Jide")) {
                    ++score;
                }

                String device = Build.DEVICE;
                if (device.equals("generic") || device.equals("generic_x86") || device.equals("vbox86p") ||
                        device.equals("gce_x86") || device.equals("remix_x86_64")) {
                    ++score;
                }

                String model = Build.MODEL;
                if (model.equals("sdk") || model.equals("google_sdk") || model.equals("Android SDK built for x86") || model.equals("GCE x86 phone")) {
                    ++score;
                }

                String hardware = Build.HARDWARE;
                if (hardware.equals("goldfish") || hardware.equals("vbox86") || hardware.equals("gce_x86") || hardware.equals("remix_x86_64")) {
                    ++score;
                }

                String fingerprint = Build.FINGERPRINT;
                if (fingerprint.contains("generic/sdk/generic") || fingerprint.contains("generic_x86/sdk_x86/generic_x86") ||
                        fingerprint.contains("generic/google_sdk/generic") || fingerprint.contains("Android/sdk_google_phone_x86/generic_x86") ||
                        fingerprint.contains("generic/vbox86p/vbox86p") || fingerprint.contains("generic/gce_x86_phone/gce_x86") ||
                        fingerprint.contains("Jide/remix_x86_64/remix_x86_64:6.0.1")) {
                    ++score;
                }

                emulatorScore = score;
            }

            // score > 4 needs at least five of the seven checks to match: product, device, model,
            // hardware and fingerprint matching gives 5 and "true", while four matches give
            // "false".
            return emulatorScore > 4 ? "true" : "false";
        } catch (Exception ignore) {}

        // Reached only when reading or comparing a Build value throws, such as calling equals on a
        // null property; emulatorScore then stays -1, so the next call runs the checks again.
        return "unknown";
    }
}
