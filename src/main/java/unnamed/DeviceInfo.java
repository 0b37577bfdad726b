/*
 * Collects device, OS, hardware and environment facts through stateless static helpers and returns
 * most of them as JSONObject or JSONArray values, or as strings and numbers that use "FAILURE", -1
 * or -2 as markers for a value that could not be read. Nearly every method catches its own
 * exceptions and returns whatever it had built so far, so one failed probe does not stop the
 * caller. getCpuInfo, getSystemEnvironment and getDrmInfo run only when
 * FeatureFlags.getFeatureValues yields a value set for them, and return null otherwise. getDrmInfo
 * feeds getDrmProperties, which reads getDrmDeviceId, whose result is cached in a private
 * shared-preferences file between calls.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.display.DisplayManager;
import android.media.MediaDrm;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.Settings;
import android.provider.Telephony;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.forter.mobile.fortersdk.api.ForterClient;
import com.forter.mobile.fortersdk.api.ForterClientProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Currency;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract and holding only static methods, so callers use it without an instance.
 */
public abstract class DeviceInfo {
    /**
     * Maps each display ID other than 0 to its name, e.g. a second display with ID 2 named "HDMI"
     * yields {"2":"HDMI"}; on a device with only display 0 the object stays empty. Lookup and
     * iteration sit in separate try blocks, so a failing getDisplays still returns an empty
     * object.
     */
    public static JSONObject getDisplaysInfo(Context context) {
        JSONObject displaysInfoObj = new JSONObject();
        Display[] displays = null;
        try {
            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            if (displayManager != null) {
                displays =  displayManager.getDisplays();
            }
        } catch (Throwable ignored) {
        }

        try {
            if (displays != null && displays.length > 0) {
                for (Display display: displays) {
                    if (display != null && display.getDisplayId() != 0) {
                        int pid = display.getDisplayId();
                        String dName = display.getName();

                        displaysInfoObj.put(String.valueOf(pid), dName);
                    }
                }
            }
        } catch (Exception ignored) {}

        return displaysInfoObj;
    }

    /**
     * Returns the DRM scheme's "deviceUniqueId" property as no-wrap Base64, reading the shared
     * preferences first so the DRM is consulted only on a cache miss. The preference key is chosen
     * by which NetworkIds UUID matches; any other UUID returns null without touching the DRM. Any
     * failure, including a DRM that lacks the property, also yields null.
     */
    public static String getDrmDeviceId(Context context, MediaDrm mediaDrm, UUID uuid) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("forter_sdk_prefs", Context.MODE_PRIVATE);

            String prop = null;
            if (NetworkIds.uuid2.equals(uuid)) {
                prop = "wv_uid";
            } else if (NetworkIds.uuid1.equals(uuid)) {
                prop = "ck_uid";
            } else if (NetworkIds.uuid3.equals(uuid)) {
                prop = "pr_uid";
            }

            if (prop != null) {
                // let's try and get from cache
                String uid = prefs.getString(prop, null);
                // An empty or absent cached value counts as a miss; since an empty Base64 result
                // is never stored, a scheme that returns no bytes is queried again on every call.
                if (TextUtils.isEmpty(uid)) {
                    // not cached yet, read it from the DRM
                    if (mediaDrm == null) {
                        // A MediaDrm passed in is reused; one is created here only when the caller
                        // has none, whereas getDrmProperties always supplies its own.
                        mediaDrm = new MediaDrm(uuid);
                    }

                    uid = Base64.encodeToString(mediaDrm.getPropertyByteArray("deviceUniqueId"), Base64.NO_WRAP);
                    if (!TextUtils.isEmpty(uid)) {
                        prefs.edit().putString(prop, uid).apply();
                    }
                }
                return uid;
            }
        } catch (Throwable ignored) {}

        return null;
    }

    @SuppressLint({"NewApi", "HardwareIds"})
    public static JSONObject getBuildInfo() {
        JSONObject buildInfo = new JSONObject();

        try {
            buildInfo.put("ID", Build.ID);

            try {
                // BASE_OS, PREVIEW_SDK_INT and SECURITY_PATCH exist from API 23 on; this nested
                // try reports a failure through sendError and carries on with the other fields.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    buildInfo.put("VERSION_BASE_OS", Build.VERSION.BASE_OS);
                    buildInfo.put("VERSION_PREVIEW_SDK_INT", Build.VERSION.PREVIEW_SDK_INT);
                    buildInfo.put("VERSION_SECURITY_PATCH", Build.VERSION.SECURITY_PATCH);
                }
            } catch (Throwable t) {
                ForterClientProxy.getInstance().sendError("OSUtils => Failed collecting API>22 params: " + t);
            }

            buildInfo.put("VERSION_CODENAME", Build.VERSION.CODENAME);
            buildInfo.put("VERSION_INCREMENTAL", Build.VERSION.INCREMENTAL);
            buildInfo.put("VERSION_RELEASE", Build.VERSION.RELEASE);

            int sdk = Build.VERSION.SDK_INT;
            buildInfo.put("VERSION_SDK_INT", sdk);

            buildInfo.put("FIRST_SDK_INT", SystemProps.getSystemInt("ro.product.first_api_level", 0));

            buildInfo.put("BOARD", Build.BOARD);
            buildInfo.put("BRAND", Build.BRAND);
            buildInfo.put("BOOTLOADER", Build.BOOTLOADER);
            buildInfo.put("DEVICE", Build.DEVICE);
            buildInfo.put("DISPLAY", Build.DISPLAY);
            buildInfo.put("FINGERPRINT", Build.FINGERPRINT);
            buildInfo.put("HARDWARE", Build.HARDWARE);
            buildInfo.put("MANUFACTURER", Build.MANUFACTURER);
            buildInfo.put("MODEL", Build.MODEL);
            buildInfo.put("PRODUCT", Build.PRODUCT);

            // SERIAL stays "FAILURE" when the read throws; from API 26 Build.getSerial is used,
            // which can throw SecurityException when the app lacks the needed permission.
            String serial = "FAILURE";
            try {
                serial = sdk >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            } catch (Exception ignored) {}
            buildInfo.put("SERIAL", serial);

            buildInfo.put("TAGS", Build.TAGS);
            buildInfo.put("TYPE", Build.TYPE);
            buildInfo.put("TIME", Build.TIME);
            buildInfo.put("USER", Build.USER);
            buildInfo.put("HOST", Build.HOST);
            buildInfo.put("RADIO", android.os.Build.getRadioVersion());

            final String[] supported_abis = Build.SUPPORTED_ABIS;
            // Only the first, most preferred ABI is kept; an empty array gives an empty string.
            String cpu_abi = supported_abis.length > 0 ? supported_abis[0] : "";
            buildInfo.put("CPU_ABI", cpu_abi);

            if ("samsung".equals(Build.MANUFACTURER)) {
                // ril.sales_code is tried first; the nested call supplies ro.csc.sales_code, and
                // then "unknown", as its fallback.
                buildInfo.put("SALES_CODE", SystemProps.getSystemPropertyOr("ril.sales_code", SystemProps.getSystemPropertyOr("ro.csc.sales_code", "unknown")));
            }

        } catch (JSONException ignored) {}
        return buildInfo;
    }

    @SuppressWarnings("SpellCheckingInspection")
    public static JSONObject getCpuInfo() {
        JSONObject cpuinfo = new JSONObject();

        try {
            NameValue[] values = FeatureFlags.getFeatureValues("cpuInfo");
            if (values == null) {
                return null;
            }

            JSONObject struct = RemoteConfigs.getJsonObject(values, "struct");
            if (struct != null && struct.length() > 0) {
                // init collection of wanted keys
                HashSet<String> keys = null;
                // keys stays null only when the array is absent or empty; an array holding only
                // blank strings leaves an empty set.
                JSONArray strArr = struct.optJSONArray("keys");
                if (strArr != null && strArr.length() > 0) {
                    keys = new HashSet<>();
                    for (int i = 0; i < strArr.length(); i++) {
                        String key = strArr.optString(i);
                        if (!TextUtils.isEmpty(key)) {
                            keys.add(key);
                        }
                    }
                }

                boolean getAllKeys = struct.optBoolean("getAllKeys");

                // init list of all available keys
                HashSet<String> availableKeys = null;
                if (getAllKeys) {
                    availableKeys = new HashSet<>();
                }

                // With no wanted keys and no full listing there is nothing to collect, so the file
                // is never opened.
                if (PackageUtils.isEmpty(keys) && !getAllKeys) {
                    return cpuinfo;
                }

                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader("/proc/cpuinfo"));

                    // Splits on the colon together with any tabs before it and whitespace after
                    // it, with limit 2 so colons inside the value survive: "model name\t: ARMv7
                    // Processor" gives ["model name", "ARMv7 Processor"], and "Features\t:" gives
                    // ["Features", ""], so that value is stored as an empty string.
                    Pattern pattern = Pattern.compile("\\t*:\\s*");

                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.contains(":")) {
                            String[] keyValPair = pattern.split(line, 2);
                            if (keyValPair.length > 0) {
                                String key = keyValPair[0];

                                StringBuilder builder = new StringBuilder();
                                // Normalizes the key one character at a time: "model name" becomes
                                // "model_name" and "CPU part" becomes "cpu_part".
                                for (int i = 0, s = key.length(); i < s; i++) {
                                    builder.append(' ' == key.charAt(i) ? '_' : Character.toLowerCase(key.charAt(i)));
                                }

                                key = builder.toString();

                                if (!TextUtils.isEmpty(key)) {
                                    if (availableKeys != null) {
                                        availableKeys.add(key);
                                    }

                                    boolean shouldReadValue = false;
                                    if (keys != null) {
                                        if (keys.contains(key)) {
                                            shouldReadValue = true;
                                        }
                                    }

                                    if (shouldReadValue) {
                                        String value = "N/A";
                                        if (keyValPair.length > 1) {
                                            value = keyValPair[1];
                                        }

                                        try {
                                            cpuinfo.put(key, value);

                                            // Removing a key once it is stored keeps only its
                                            // first occurrence; when each processor block repeats
                                            // a field such as "BogoMIPS", only the first block's
                                            // value is reported.
                                            keys.remove(key);
                                            // Stops reading once every wanted key is found, unless
                                            // getAllKeys needs the rest of the file to list all
                                            // field names.
                                            if (!getAllKeys && keys.size() <= 0) {
                                                break;
                                            }
                                        } catch (JSONException ignored) {}
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable ignored) {
                } finally {
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (IOException ignored) {}
                }

                // Added only when getAllKeys was set and at least one field was seen; HashSet
                // iteration makes the order of the comma-joined names unspecified.
                if (availableKeys != null && availableKeys.size() > 0) {
                    cpuinfo.put("keys", TextUtils.join(",", availableKeys));
                }
            }

        } catch (Throwable ignored) {}

        return cpuinfo;
    }

    /**
     * Returns a JSON array holding "xposed", "cydia", both or neither, from up to five probes run
     * in order: the class path, class loading through the system and calling loaders, the current
     * stack trace, and the files mapped in /proc/self/maps. Later probes run only for a label not
     * yet found, and an unexpected Throwable in the first three probes ends the scan early with
     * whatever the array holds at that point.
     */
    public static JSONArray detectHookFrameworks() {
        JSONArray hookFrameworks = new JSONArray();

        boolean hookXposed = false;
        boolean hookCydia = false;

        ClassLoader systemClassLoader = null;
        try {
            systemClassLoader = ClassLoader.getSystemClassLoader();
        } catch (Throwable ignored) {}

        // Check 1
        try {
            // Check 1 scans java.class.path entries split on File.pathSeparator; an Exception,
            // such as the tokenizer throwing on a null property, just skips this check, while any
            // other Throwable returns the still-empty array.
            StringTokenizer tokenizer = new StringTokenizer(System.getProperty("java.class.path"), File.pathSeparator);
            while (tokenizer.hasMoreTokens()) {
                // check for existence of Xposed
                if ("/system/framework/XposedBridge.jar".equals(tokenizer.nextToken())) {
                    hookXposed = true;
                    break;
                }
            }
        } catch (Exception ignored) {
        } catch (Throwable ignored) {
            return hookFrameworks;
        }

        // Check 2
        if (!hookXposed) {
            if (systemClassLoader != null) {
                try {
                    // ClassNotFoundException means absent; any other Throwable returns the
                    // still-empty array, since nothing has been added yet.
                    systemClassLoader.loadClass("de.robv.android.xposed.XposedBridge");
                    hookXposed = true;
                } catch (ClassNotFoundException ignored) {
                } catch (Throwable ignored) {
                    return hookFrameworks;
                }
            }
            if (!hookXposed) {
                // fall back to the calling class loader
                try {
                    // Class.forName with one argument uses the loader of this class, which can see
                    // classes the system loader does not.
                    Class.forName("de.robv.android.xposed.XposedHelpers");
                    hookXposed = true;
                } catch (Throwable ignored) {
                }
            }
        }

        //Check 3
        if (systemClassLoader != null) {
            try {
                systemClassLoader.loadClass("com.saurik.substrate.SubstrateClassLoader");
                hookCydia = true;
            } catch (ClassNotFoundException ignored) {
            } catch (Throwable ignored) {
                // Cydia counts as absent, the Xposed result still stands
                if (hookXposed) hookFrameworks.put("xposed");
                return hookFrameworks;
            }
        }
        if (!hookCydia) {
            // fall back to the calling class loader
            try {
                Class.forName("com.saurik.substrate.MS");
                hookCydia = true;
            } catch (Throwable ignored) {
            }
        }

        // Check 4
        boolean stackTraceFailed = false;
        if (!hookXposed || !hookCydia) {
            try {
                try {
                    // Throwing and catching a local exception captures the current call stack so
                    // the class name of each frame can be inspected.
                    throw new Exception("ftr");
                } catch (Exception e) {
                    StackTraceElement[] stackTraceElements = e.getStackTrace();
                    int stackTraceElementsSize = stackTraceElements.length;
                    int zygoteInitCount = 0;
                    for (int i = 0; i < stackTraceElementsSize; ++i) {
                        final String stackTraceClass = stackTraceElements[i].getClassName();
                        // A frame class under com.saurik.substrate, or a second ZygoteInit frame,
                        // sets the cydia flag; the counter is incremented only when the class
                        // matches ZygoteInit, so one such frame alone does not count. Each branch
                        // breaks only once both flags are set.
                        if ("de.robv.android.xposed.XposedBridge".equals(stackTraceClass)) {
                            hookXposed = true;
                            if (hookCydia) {
                                break;
                            }
                        } else if ((stackTraceClass != null && stackTraceClass.startsWith("com.saurik.substrate")) ||
                                ("com.android.internal.os.ZygoteInit".equals(stackTraceClass) && ++zygoteInitCount == 2)) {
                            hookCydia = true;
                            if (hookXposed) {
                                break;
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
                // skip the maps check, keep what was found so far
                stackTraceFailed = true;
            }
        }

        // Check 5
        if (!stackTraceFailed && (!hookXposed || !hookCydia)) {
            BufferedReader reader = null;
            try {
                // Check 5, skipped when the stack-trace probe threw: each line of /proc/self/maps
                // ends with the path of a mapped file, so endsWith matches libraries and jars
                // loaded into this process.
                reader = new BufferedReader(new FileReader("/proc/self/maps"));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.endsWith("app_process32_xposed") ||
                            line.endsWith("app_process64_xposed") ||
                            line.endsWith("libxposed_art.so") ||
                            line.endsWith("libxposed_dalvik.so") ||
                            line.endsWith("XposedBridge.jar")) {
                        // Both branches set the flag; the loop ends early only when the other
                        // label was already found.
                        if (hookCydia) {
                            hookXposed = true;
                            break;
                        } else {
                            hookXposed = true;
                        }
                    } else if (line.endsWith("libsubstrate.so") ||
                            line.endsWith("libsubstrate-dvm.so") ||
                            line.endsWith("libDalvikLoader.cy.so") ||
                            line.endsWith("libAndroidLoader.so") ||
                            line.endsWith("libAndroidCydia.cy.so") ||
                            line.endsWith("libAndroidBootstrap0.so")) {
                        if (hookXposed) {
                            hookCydia = true;
                            break;
                        } else {
                            hookCydia = true;
                        }
                    }
                }
            } catch (Throwable ignored) {
            } finally {
                try {
                    if (reader != null) reader.close();
                } catch (Throwable ignored) {
                }
            }
        }

        // The order is fixed: "xposed" comes before "cydia" when both are present.
        if (hookXposed) hookFrameworks.put("xposed");
        if (hookCydia) hookFrameworks.put("cydia");

        return hookFrameworks;
    }

    /**
     * Builds one JSON object per camera ID from camera2 characteristics: capability count, lens
     * facing (-1 when unknown), pixel array size, comma-joined apertures and focal lengths, and
     * the calibration transform, each falling back to "FAILURE" when unavailable. A camera whose
     * characteristics throw is skipped, while an AssertionError from the camera service is
     * reported through sendError rather than silently swallowed.
     */
    public static JSONArray getCameraInfo(Context context) {
        JSONArray cameras = new JSONArray();

        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager == null) {
                return cameras;
            }

            String[] cameraIdList = null;
            try {
                cameraIdList = cameraManager.getCameraIdList();
            } catch (AssertionError assertionError) {
                ForterClient.getInstance().sendError("Got AssertionErr while getting camera ID list", assertionError.getMessage());
            }

            if (cameraIdList == null) {
                return cameras;
            }

            for (String cameraId : cameraIdList) {
                try {
                    CameraCharacteristics cc = cameraManager.getCameraCharacteristics(cameraId);

                    Size activeArraySize = cc.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
                    Integer ld = cc.get(CameraCharacteristics.LENS_FACING);
                    float[] apertures = cc.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES);

                    StringBuilder builder = new StringBuilder();
                    if (apertures != null && apertures.length > 0) {
                        // Joins with commas and no trailing comma: apertures {1.8, 2.4} give
                        // "1.8,2.4"; an absent or empty array leaves the builder empty, which
                        // later becomes "FAILURE".
                        for (int i = 0; i < apertures.length; i++) {
                            builder.append(apertures[i]);
                            if (i != apertures.length-1) builder.append(",");
                        }
                    }

                    float[] focals = cc.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);

                    StringBuilder fLengthBuilder = new StringBuilder();
                    if (focals != null && focals.length > 0) {
                        for (int i = 0; i < focals.length; i++) {
                            fLengthBuilder.append(focals[i]);
                            if (i != focals.length-1) fLengthBuilder.append(",");
                        }
                    }

                    int[] availableCapabilities = cc.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);

                    ColorSpaceTransform colorSpaceTransform = null;
                    // The calibration transform is read only when this process holds the CAMERA
                    // permission; otherwise "transformation" falls back to "FAILURE".
                    if (checkPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                        colorSpaceTransform = cc.get(CameraCharacteristics.SENSOR_CALIBRATION_TRANSFORM1);
                    }
                    try {
                        JSONObject camera = new JSONObject();
                        camera.put("id", cameraId);
                        camera.put("caps", availableCapabilities != null ? availableCapabilities.length : 0);
                        camera.put("lensFacing", ld != null ? ld : -1);
                        camera.put("resolution", activeArraySize != null ? activeArraySize.toString() : "FAILURE");
                        camera.put("aperture", builder.length() > 0 ? builder.toString() : "FAILURE");
                        camera.put("focal", fLengthBuilder.length() > 0 ? fLengthBuilder.toString() : "FAILURE");
                        camera.put("transformation", colorSpaceTransform != null ? colorSpaceTransform.toString() : "FAILURE");

                        cameras.put(camera);
                    } catch (JSONException ignored) {
                    }

                } catch (Exception ignored) {
                }
            }
        } catch (AssertionError assertionError) {
            ForterClient.getInstance().sendError("Got AssertionErr while generating camera info", assertionError.getMessage());
        } catch (Exception ignored) {
        }

        return cameras;
    }

    /**
     * Copies only the environment variables named in the remote "keys" array, each as
     * String.valueOf of its value, so a name that is not set is stored as the string "null".
     * Returns null without "sysEnviron" feature values, an empty object when keys are missing or
     * the environment is empty, and {"ERROR":"NO_PERM"} when reading the environment throws
     * SecurityException.
     */
    public static JSONObject getSystemEnvironment() {
        JSONObject sysEnv = new JSONObject();

        NameValue[] sysEnvPairs = FeatureFlags.getFeatureValues("sysEnviron");
        if (sysEnvPairs == null) {
            return null;
        }

        JSONArray keys = RemoteConfigs.getJsonArray(sysEnvPairs, "keys");

        if (keys != null && keys.length() > 0) {
            try {
                Map<String, String> sysEnviron = System.getenv();
                if (sysEnviron != null && sysEnviron.size() > 0) {
                    for (int i = 0; i < keys.length(); i++) {
                        String envKey = keys.optString(i, null);
                        if (!PackageUtils.isEmpty(envKey)) {
                            try {
                                sysEnv.put(envKey, String.valueOf(sysEnviron.get(envKey)));
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                }
            } catch (SecurityException ignored) {
                try {
                    sysEnv.put("ERROR", "NO_PERM");
                } catch (JSONException ignored1) {
                }
            }
        }

        return sysEnv;
    }

    /**
     * Lists each sensor with name, vendor, version, type, range, resolution, power and minimum
     * delay; an exception, such as a null SensorManager, stops the loop and returns the sensors
     * added so far.
     */
    public static JSONArray getSensorInfo(Context context) {
        JSONArray sensors = new JSONArray();
        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
            for (Sensor sensor :sensorList) {
                JSONObject sensorObject = new JSONObject();
                sensorObject.put("name", sensor.getName());
                sensorObject.put("vendor", sensor.getVendor());
                sensorObject.put("version", sensor.getVersion());
                sensorObject.put("type", sensor.getType());
                sensorObject.put("maxRange", sensor.getMaximumRange());
                sensorObject.put("resolution", sensor.getResolution());
                sensorObject.put("power", sensor.getPower());
                sensorObject.put("minDelay", sensor.getMinDelay());
                sensors.put(sensorObject);
            }
        }
        catch (Exception ignored) {
        }

        return sensors;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static String getUnknownSourcesSetting(Context context) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return Settings.Secure.getString(contentResolver, Settings.Secure.INSTALL_NON_MARKET_APPS);
            }
        }
        catch (Exception ignored) {
        }
        return "FAILURE";
    }

    /**
     * Resolves the default ringtone, notification and alarm sound URIs and stores each title via
     * getRingtoneTitle, which supplies "FAILURE" for any it cannot read.
     */
    public static JSONObject getRingtoneInfo(Context context) {
        JSONObject ringtoneInfo = new JSONObject();
        try {
            ContentResolver c = context.getContentResolver();
            ringtoneInfo.put("default", getRingtoneTitle(c, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)));
            ringtoneInfo.put("notification", getRingtoneTitle(c, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)));
            ringtoneInfo.put("alarm", getRingtoneTitle(c, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM)));
        } catch (Exception ignored) {
        }
        return ringtoneInfo;
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    public static JSONObject getUserInfo(Context context) {
        JSONObject userInfo = new JSONObject();

        try {
            int sdkInt = Build.VERSION.SDK_INT;

            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);

            userInfo.put("isAMonkey", ActivityManager.isUserAMonkey());

            if (userManager != null) {
                userInfo.put("isDemoUser", sdkInt >= Build.VERSION_CODES.N_MR1 ? String.valueOf(userManager.isDemoUser()) : "FAILURE");
                userInfo.put("isSystemUser", sdkInt >= Build.VERSION_CODES.M ? String.valueOf(userManager.isSystemUser()) : "FAILURE");

                JSONArray profilesArr = new JSONArray();

                for (UserHandle userProfile: userManager.getUserProfiles()) {
                    JSONObject profile = new JSONObject();
                    profile.put("creationTime", Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? userManager.getUserCreationTime(userProfile) : -1);
                    profile.put("quiteMode", Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? String.valueOf(userManager.isQuietModeEnabled(userProfile)) : "FAILURE");

                    profilesArr.put(profile);
                }

                userInfo.put("profiles", profilesArr);
                userInfo.put("userCount", userManager.getUserProfiles().size());
            }
        }
        catch (Exception ignored) {
        }

        return userInfo;
    }

    /**
     * Calls a static isRooted(Context) by reflection if that class is on the class path; null
     * means the check could not run (class absent, method missing or invocation failed), not that
     * the device is unrooted.
     */
    public static Boolean checkRooted(Context context) {
        Boolean rooted = null;
        try {
            final Class<?> commonUtilsClazz = Class.forName("io.fabric.sdk.android.services.common.CommonUtils");
            final Method isRootedMethod = commonUtilsClazz.getMethod("isRooted", Context.class);
            rooted = (Boolean) isRootedMethod.invoke(null, context);
        } catch (Throwable ignored) {
            // that's okay
        }

        return rooted;
    }

    /**
     * For each of the "wV", "cK" and "pR" sub-configs present in the "dri" feature values, calls
     * getDrmProperties with the matching NetworkIds UUID and a minimum API, and nests each result
     * under the same key. Returns null without "dri" values and an empty object when none of the
     * three configs is present.
     */
    public static JSONObject getDrmInfo(Context context) {
        JSONObject drm;

        NameValue[] drmParams = FeatureFlags.getFeatureValues("dri");
        if (drmParams == null) {
            return null;
        }

        final JSONObject wvUuid = RemoteConfigs.getJsonObject(drmParams, "wV");
        final JSONObject ckUuid = RemoteConfigs.getJsonObject(drmParams, "cK");
        final JSONObject prUuid = RemoteConfigs.getJsonObject(drmParams, "pR");

        JSONObject wVInfo = null;
        JSONObject cKInfo = null;
        JSONObject pRInfo = null;
        if (wvUuid != null) {
            wVInfo = getDrmProperties(context, wvUuid, NetworkIds.uuid2, 18);
        }
        if (ckUuid != null) {
            cKInfo = getDrmProperties(context, ckUuid, NetworkIds.uuid1, 21);
        }
        if (prUuid != null) {
            pRInfo = getDrmProperties(context, prUuid, NetworkIds.uuid3, 18);
        }

        drm = new JSONObject();
        try {
            if (wVInfo != null) drm.put("wV", wVInfo);
            if (cKInfo != null) drm.put("cK", cKInfo);
            if (pRInfo != null) drm.put("pR", pRInfo);
        } catch (JSONException ignored) {
        }

        return drm;
    }

    /**
     * From API 23 returns KeyguardManager.isDeviceSecure; earlier it falls back to
     * isKeyguardSecure. A missing KeyguardManager or any exception yields false, so false alone
     * does not prove the device has no lock.
     */
    public static boolean isDeviceSecure(Context context) {
        try {
            KeyguardManager keyguardManager;
            keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && keyguardManager != null) {
                return keyguardManager.isDeviceSecure();
            } else if (keyguardManager != null && keyguardManager.isKeyguardSecure()) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED intent by registering a null receiver, which returns
     * the last broadcast without subscribing; each field is written only when its extra was
     * present.
     */
    public static JSONObject getBatteryInfo(Context context) {
        JSONObject battery = new JSONObject();

        try {
            Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryIntent != null) {
                int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                int health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
                int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

                if (level != -1 && scale != 0) {
                    // Truncates to a whole percent: level 45 of scale 100 gives 45, and level 2 of
                    // scale 3 gives 66. A scale of 0 is skipped.
                    int percent = (int) (((double)level / (double)scale) * 100);
                    battery.put("level", percent);
                }

                if (health != -1) {
                    battery.put("health", health);
                }

                if (status != -1) {
                    // EXTRA_PLUGGED is 0 on battery and a nonzero plug type otherwise, so
                    // isCharging is true whenever a power source is connected.
                    battery.put("isCharging", status != 0);
                }
            }
        } catch (Throwable ignored) {
        }

        return battery;
    }

    /**
     * Reads a set of global, secure and system settings and writes each only when it holds a value
     * worth noting: names and strings when non-empty, and switches only in one state (airplane
     * mode, demo mode, developer settings and ADB at 1; automatic time and time zone, package
     * verifier and SELinux status at 0). Defaults of -1, or 1 for automatic time zone, keep absent
     * settings out of the result.
     */
    public static JSONObject getSettingsInfo(Context context) {
        JSONObject settings = new JSONObject();

        try {
            int sdkInt = Build.VERSION.SDK_INT;

            ContentResolver contentResolver = context.getContentResolver();

            String deviceName = Settings.Global.getString(contentResolver, Settings.Global.DEVICE_NAME);
            if (!TextUtils.isEmpty(deviceName)) {
                settings.put("deviceName", deviceName);
            }

            String wifiP2PDeviceName = Settings.Global.getString(contentResolver, "wifi_p2p_device_name");
            if (!TextUtils.isEmpty(wifiP2PDeviceName)) {
                settings.put("wifiP2PDeviceName", wifiP2PDeviceName);
            }

            String btName = Settings.Secure.getString(contentResolver, "bluetooth_name");
            if (!TextUtils.isEmpty(btName)) {
                settings.put("btName", btName);
            }

            if (sdkInt >= Build.VERSION_CODES.N) {
                // BOOT_COUNT exists from API 24; the -1 default marks it unset.
                int bootCnt = Settings.Global.getInt(contentResolver, Settings.Global.BOOT_COUNT, -1);
                if (bootCnt != -1) {
                    settings.put("bootCount", bootCnt);
                }
            }

            if (sdkInt >= Build.VERSION_CODES.N_MR1) {
                int dMode = Settings.Global.getInt(contentResolver, "device_demo_mode", -1);
                if (dMode == 1) {
                    settings.put("retailDM", dMode);
                }
            }

            int airplaneMode = Settings.Global.getInt(contentResolver, Settings.Global.AIRPLANE_MODE_ON, -1);
            if (airplaneMode == 1) {
                settings.put("airplaneMode", airplaneMode);
            }

            int autoTime = Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME, -1);
            if (autoTime == 0) {
                settings.put("autoTime", autoTime);
            }

            int autoTz = Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME_ZONE, 1);
            if (autoTz == 0) {
                settings.put("autoTz", autoTz);
            }

            String dateFormat = Settings.System.getString(contentResolver, Settings.System.DATE_FORMAT);
            if (!TextUtils.isEmpty(dateFormat)) {
                settings.put("dateFormat", dateFormat);
            }

            if (sdkInt >= Build.VERSION_CODES.N) {
                String sysLoc = Settings.System.getString(contentResolver, "system_locales");
                if (!TextUtils.isEmpty(sysLoc)) {
                    settings.put("systemLocales", sysLoc);
                }
            }

            String wifiCC = Settings.Global.getString(contentResolver, "wifi_country_code");
            if (!TextUtils.isEmpty(wifiCC)) {
                settings.put("wifiCountryCode", wifiCC);
            }

            int devSettingsEnabled = Settings.Global.getInt(contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, -1);
            if (devSettingsEnabled == 1) {
                settings.put("devSettingsEnabled", devSettingsEnabled);
            }

            int adbEnabled = Settings.Global.getInt(contentResolver, Settings.Global.ADB_ENABLED, -1);
            if (adbEnabled == 1) {
                settings.put("adbEnabled", adbEnabled);
            }

            if (sdkInt >= Build.VERSION_CODES.O) {
                int pvs = Settings.Secure.getInt(contentResolver, "package_verifier_state", -1);
                if (pvs == 0) {
                    settings.put("packageVerifierState", pvs);
                }
            }

            int seLinuxStatus = Settings.Global.getInt(contentResolver, "selinux_status", -1);
            if (seLinuxStatus == 0) {
                settings.put("seLinuxStatus", seLinuxStatus);
            }

        } catch (Exception ignored) {
        }

        return settings;
    }

    /**
     * Finds the packages handling the browser, voice assistant, home screen, dialer and SMS roles,
     * storing each with String.valueOf so an unresolved role appears as the string "null". The
     * browser is resolved with an http VIEW intent; the dialer needs API 23 and a TelecomManager.
     */
    public static JSONObject getDefaultAppsInfo(Context context) {
        JSONObject defaultAppsInfo = new JSONObject();

        try {
            String defaultBrowser = getResolvedPackageName(context, new Intent(Intent.ACTION_VIEW, Uri.parse("http://")));
            String defaultAssistant = getResolvedPackageName(context, new Intent(Intent.ACTION_VOICE_ASSIST));
            String defaultHomeLauncher = getResolvedPackageName(context, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
            String defaultDialer = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                TelecomManager tm = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                if (tm != null) {
                    defaultDialer = tm.getDefaultDialerPackage();
                }
            }

            String defaultSms = Telephony.Sms.getDefaultSmsPackage(context);

            try {
                defaultAppsInfo.put("browser", String.valueOf(defaultBrowser));
                defaultAppsInfo.put("assistant", String.valueOf(defaultAssistant));
                defaultAppsInfo.put("home", String.valueOf(defaultHomeLauncher));
                defaultAppsInfo.put("dialer", String.valueOf(defaultDialer));
                defaultAppsInfo.put("sms", String.valueOf(defaultSms));
            } catch (JSONException e) {
            }
        }
        catch (Throwable ignored) {
        }

        return defaultAppsInfo;
    }

    /**
     * Checks a permission for this process's own PID and UID, returning PERMISSION_GRANTED or
     * PERMISSION_DENIED; exceptions reach the caller.
     */
    public static int checkPermission(Context context, String permission) {
        int res = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        return res;
    }

    /**
     * Multiplies the block size by the blocks available to the app, e.g. 4096-byte blocks × 250000
     * free blocks = 1,024,000,000 bytes; -2 marks a path StatFs cannot read.
     */
    public static long getAvailableBytes(String path) {
        try {
            StatFs stat = new StatFs(path);
            return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        } catch (Exception ignored) {
        }
        return -2L;
    }

    /**
     * Queries only the "title" column of the first row; an empty cursor, a null title or a failing
     * query all return "FAILURE".
     */
    public static String getRingtoneTitle(ContentResolver c, Uri uri) {
        final String columns[] = {"title"};
        String _e = null;
        try {
            Cursor cursor = c.query(uri, columns, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    _e = cursor.getString(0);
                }
                cursor.close();
            }
        } catch (Exception ignored) {
        }
        return _e==null? "FAILURE" :_e;
    }

    /**
     * Joins with ";" the locale of every enabled subtype whose mode is "keyboard" across all
     * enabled input methods, e.g. "en-US;he"; other modes such as voice are skipped. Returns
     * "FAILURE" without an InputMethodManager or on any exception, and an empty string when no
     * keyboard subtype is enabled.
     */
    public static String getKeyboardLocales(Context context) {
        InputMethodManager ime= (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (ime == null) {
            return "FAILURE";
        }
        try {
            List<InputMethodInfo> info=ime.getEnabledInputMethodList();
            StringBuilder buf = new StringBuilder();
            int i, j;

            for (i = 0; i < info.size(); i++) {
                // true also returns implicitly selected subtypes, so an input method with no
                // explicitly chosen subtype still contributes.
                List<InputMethodSubtype> subtypes = ime.getEnabledInputMethodSubtypeList(info.get(i), true);
                for (j = 0; j < subtypes.size(); j++) {
                    final InputMethodSubtype inputMethodSubtype = subtypes.get(j);
                    if(inputMethodSubtype.getMode().equals("keyboard")) {
                        String tag = "";
                        // From API 24 the BCP 47 language tag is preferred; an empty tag falls
                        // back to the older locale string such as "en_US".
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            tag = subtypes.get(j).getLanguageTag();
                        }
                        if (TextUtils.isEmpty(tag)) {
                            tag = subtypes.get(j).getLocale();
                        }
                        if (buf.length() > 0) {
                            buf.append(";");
                        }
                        buf.append(tag);
                    }
                }
            }
            return buf.toString();
        } catch (Exception ignored) {
            return "FAILURE";
        }
    }

    /**
     * Returns the package of the activity that would handle the intent by default, or null when
     * nothing resolves; when no default has been chosen the system's chooser activity can be
     * returned instead.
     */
    public static String getResolvedPackageName(Context context, Intent intent) {

        String resolvedPackageName = null;

        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo != null) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (null != activityInfo) {
                    resolvedPackageName = activityInfo.packageName;
                }
            }
        }

        return resolvedPackageName;
    }

    /**
     * Formats the pixel size as "width,height", e.g. "1080,2340", or returns "FAILURE" for null
     * metrics.
     */
    public static String getScreenSize(DisplayMetrics displayMetrics) {
        String screenSize = null;

        if (displayMetrics!= null) {
            screenSize = displayMetrics.widthPixels + "," + displayMetrics.heightPixels;
        } else {
            screenSize = "FAILURE";
        }

        return screenSize;
    }

    /***
     * Retrieves various properties of a MediaDRM.
     *
     * @param context Application context
     * @param requestedProps Requested properties
     * @param crypto The UUID to request for
     * @param minApi The minimum Android API that supports it
     *
     */
    @SuppressWarnings({"WrongConstant", "deprecation"})
    @SuppressLint({"NewApi", "HardwareIds"})
    public static JSONObject getDrmProperties(Context context, JSONObject requestedProps, UUID crypto, int minApi) {
        // Each flag set in requestedProps triggers one property read in its own try, so a property
        // the DRM lacks is simply left out while the others are kept. The "error" key holds "not
        // supported" below minApi, or the Throwable's text when creating the MediaDrm fails.
        JSONObject props = new JSONObject();

        String errorStr = null;
        if (Build.VERSION.SDK_INT >= minApi) {
            MediaDrm mediaDrm = null;
            try {
                mediaDrm = new MediaDrm(crypto);

                if (requestedProps.optBoolean("id")) {
                    try {
                        props.put("id", getDrmDeviceId(context, mediaDrm, crypto));
                    } catch (Throwable ignored) {
                    }
                }
                if (requestedProps.optBoolean("vendor")) {
                    try {
                        props.put("vendor", mediaDrm.getPropertyString("vendor"));
                    } catch (Throwable ignored) {
                    }
                }
                if (requestedProps.optBoolean("version")) {
                    try {
                        props.put("version", mediaDrm.getPropertyString("version"));
                    } catch (Throwable ignored) {
                    }
                }
                if (requestedProps.optBoolean("description")) {
                    try {
                        props.put("description", mediaDrm.getPropertyString("description"));
                    } catch (Throwable ignored) {
                    }
                }
                if (requestedProps.optBoolean("algorithms")) {
                    try {
                        props.put("algorithms", mediaDrm.getPropertyString("algorithms"));
                    } catch (Throwable ignored) {
                    }
                }
                if (requestedProps.optBoolean("securityLevel")) {
                    try {
                        props.put("securityLevel", mediaDrm.getPropertyString("securityLevel"));
                    } catch (Throwable ignored) {
                    }
                }
            } catch (Throwable t) {
                errorStr = t.toString();
            } finally {
                // The MediaDrm is freed in finally on every path; from API 28 close replaces the
                // deprecated release.
                if (mediaDrm != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mediaDrm.close();
                    } else {
                        mediaDrm.release();
                    }
                }
            }
        } else {
            errorStr = "not supported";
        }

        if (errorStr != null) {
            try {
                props.put("error", errorStr);
            } catch (JSONException ignored) {
            }
        }

        return props;
    }

    /**
     * Runs the task synchronously when already on the main looper's thread, otherwise posts it to
     * run later, so callers cannot rely on it having finished when this returns.
     */
    public static void runOnMainThread(Runnable runnable){
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == Looper.myLooper()){
            runnable.run();
        } else {
            Handler handler = new Handler(mainLooper);
            handler.post(runnable);
        }
    }

    /**
     * Like getAvailableBytes but counts all blocks, giving the volume's total size; -2 on failure.
     */
    public static long getTotalBytes(String path) {
        try {
            StatFs stat = new StatFs(path);
            return stat.getBlockSizeLong() * stat.getBlockCountLong();
        } catch (Exception ignored) {
        }
        return -2L;
    }

    /**
     * Returns the http.agent system property, which may be null when unset; "UNKNOWN" is returned
     * only when reading it throws.
     */
    public static String getUserAgent() {
        try {
            return System.getProperty("http.agent");
        } catch (Exception ignored) {
            return "UNKNOWN";
        }
    }

    /**
     * Derives a currency code from the SIM country first, e.g. SIM ISO "gb" becomes Locale("",
     * "GB") and then "GBP". A null TelephonyManager returns "FAILURE" at once; a null or unknown
     * SIM country throws and falls through to the default locale, which is used only when its
     * country is non-empty.
     */
    public static String getCurrencyCode2(Context context) {
        try {
            @SuppressLint("MissingPermission")
            TelephonyManager telManager = TelephonyHelper.getTelephonyManager(context);
            if (telManager == null) {
                return "FAILURE";
            }
            String countryIso = telManager.getSimCountryIso();
            // Locale.ROOT keeps the upper-casing independent of the device language.
            Locale loc = new Locale("", countryIso.toUpperCase(Locale.ROOT));
            Currency currency = Currency.getInstance(loc);
            return currency.getCurrencyCode();
        } catch (Exception ignored) {
        }
        try {
            Locale loc = Locale.getDefault();
            if (!TextUtils.isEmpty(loc.getCountry())) {
                Currency currency = Currency.getInstance(loc);
                return currency.getCurrencyCode();
            }
        } catch (Exception ignored) {
        }
        return "FAILURE";
    }

    /**
     * Counts the entries of /sys/devices/system/cpu named "cpu" plus digits, e.g. cpu0 to cpu7
     * give 8 while cpufreq and cpuidle are excluded; returns 1 when the directory cannot be
     * listed.
     */
    public static int getCpuCoreCount() {
        int coreCount = 1;
        try {
            File dir = new File("/sys/devices/system/cpu/");

            final Pattern p = Pattern.compile("cpu[0-9]+");

            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname != null && p.matcher(pathname.getName()).matches();
                }
            });

            if (files != null) {
                coreCount = files.length;
            }
        } catch (final Throwable ignored) {
        }
        return coreCount;
    }

    /**
     * Finds the path of a storage that is not emulated.
     *
     * @return the path, or null if there is none
     */
    public static String getExternalStoragePath(Context c) {
        // Returns the first OBB directory on storage that is not emulated, then the primary
        // external storage root if that is not emulated, else null; mExternalStorageWriteable
        // holds only the not-emulated test.
        String ret;
        try {
            File[] storages = c.getObbDirs();
            if (storages != null) {
                for (File storage : storages) {
                    if (storage != null) {
                        boolean mExternalStorageWriteable = !Environment.isExternalStorageEmulated(storage);
                        if (mExternalStorageWriteable) {
                            ret = storage.getPath();
                            return ret;
                        }
                    }
                }
            }

            File storage = Environment.getExternalStorageDirectory();
            if (storage != null) {
                // This fallback tests the primary external storage as a whole, not a specific
                // directory.
                boolean mExternalStorageWriteable = !Environment.isExternalStorageEmulated();
                if (mExternalStorageWriteable) {
                    ret = storage.getPath();
                    return ret;
                }
            }

        } catch (final Exception ignored) { }
        return null;
    }

    /**
     * Returns total RAM in bytes from ActivityManager.MemoryInfo.totalMem; only without an
     * ActivityManager does it parse the first line of /proc/meminfo. -2 marks failure.
     */
    public static long getTotalMemory(Context context) {
        try {
            long totalSize = -2L;
            String s_mem = null;
            String[] strStatus;
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            if (am != null) {
                final ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(outInfo);
                totalSize = outInfo.totalMem;
            } else {
                s_mem = new RandomAccessFile("/proc/meminfo", "r").readLine();
                // "MemTotal:        3801880 kB" is cut at " kB" and split on spaces; the last
                // token, 3801880, times 1024 gives 3,893,125,120 bytes.
                strStatus = s_mem.split(" "+"k"+"B")[0].split(" ");
                totalSize = 1024L*Integer.parseInt(strStatus[strStatus.length-1]);
            }

            return totalSize;
        } catch (Exception ignored) {
            return -2L;
        }
    }

    /**
     * Lists the CA store entries whose aliases start with "user:", the prefix of user-installed
     * certificates, each with issuer DN, key usages and creation date. Any failure returns the
     * certificates gathered so far.
     */
    public static JSONArray getUserCertificates() {
        JSONArray userCertificates = new JSONArray();

        try {
            // The android keystore
            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            if (keyStore == null) {
                return userCertificates;
            }

            // AndroidCAStore must be loaded before its aliases can be read; it takes no stream or
            // password.
            keyStore.load(null, null);

            // Enumerating the keys
            Enumeration e = keyStore.aliases();
            if (e == null) {
                return userCertificates;
            }
            while (e.hasMoreElements()) {
                Object nextElement = e.nextElement();
                if (nextElement == null) continue;
                final String alias = nextElement.toString();
                boolean isCertEntry;
                try {
                    isCertEntry = keyStore.isCertificateEntry(alias);
                } catch (KeyStoreException ignored) {
                    continue;
                }
                if (isCertEntry && alias.startsWith("user:")) {

                    Certificate cert = keyStore.getCertificate(alias);
                    JSONObject data = new JSONObject();
                    if (cert instanceof X509Certificate) {
                        String issuerName = "n/a";
                        Principal issuerDN = ((X509Certificate) cert).getIssuerDN();
                        if (issuerDN != null) {
                            String issuerDNName = issuerDN.getName();
                            if (issuerDNName != null) {
                                issuerName = issuerDNName;
                            }
                        }
                        data.put("issuer", issuerName);

                        JSONArray keyUsages = new JSONArray();
                        String keyUsageValue = null;
                        boolean[] keyUse = ((X509Certificate) cert).getKeyUsage();
                        // Key-usage bits follow the X.509 order, index 0 digitalSignature to index
                        // 8 decipherOnly; a label is added only when its bit is true, e.g. [true,
                        // false, true] yields ["digitalSignature", "keyEncipherment"].
                        for (int i = 0; keyUse != null && i < keyUse.length; i++) {
                            switch (i) {
                                case 0:
                                    if (keyUse[0]) keyUsageValue = "digitalSignature";
                                    break;
                                case 1:
                                    if (keyUse[1]) keyUsageValue = "nonRepudiation";
                                    break;
                                case 2:
                                    if (keyUse[2]) keyUsageValue = "keyEncipherment";
                                    break;
                                case 3:
                                    if (keyUse[3]) keyUsageValue = "dataEncipherment";
                                    break;
                                case 4:
                                    if (keyUse[4]) keyUsageValue = "keyAgreement";
                                    break;
                                case 5:
                                    if (keyUse[5]) keyUsageValue = "keyCertSign";
                                    break;
                                case 6:
                                    if (keyUse[6]) keyUsageValue = "cRLSign";
                                    break;
                                case 7:
                                    if (keyUse[7]) keyUsageValue = "encipherOnly";
                                    break;
                                case 8:
                                    if (keyUse[8]) keyUsageValue = "decipherOnly";
                                    break;
                                default:
                                    keyUsageValue = null;
                                    break;
                            }

                            if (keyUse[i]) {
                                keyUsages.put(keyUsageValue);
                            }
                        }

                        data.put("usages", keyUsages);

                    }
                    // Added for every user certificate alias, so an entry that is not X.509
                    // carries only its creation date.
                    data.put("creationDate", keyStore.getCreationDate(alias));

                    userCertificates.put(data);
                }
            }
        }
        catch (Throwable ignore) {
        }

        return userCertificates;
    }

    /**
     * Fills metrics from the default display of the given context's WindowManager; getMetrics may
     * leave out system decorations, so sizes can be smaller than getRealDisplayMetrics gives. Null
     * on a missing WindowManager or any exception.
     */
    public static DisplayMetrics getDisplayMetrics(Context applicationContext) {
        try {
            final DisplayMetrics metrics = new DisplayMetrics();
            final WindowManager wm =  (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(metrics);
            } else {
                return null;
            }

            return metrics;
        } catch (final Exception ignored) {
            return null;
        }
    }

    /**
     * Like getDisplayMetrics but goes through the application context and uses getRealMetrics,
     * which covers the full physical display.
     */
    public static DisplayMetrics getRealDisplayMetrics(Context applicationContext) {
        try {
            final DisplayMetrics metrics = new DisplayMetrics();
            final WindowManager wm =  (WindowManager) applicationContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getRealMetrics(metrics);
            } else {
                return null;
            }

            return metrics;
        } catch (final Exception ignored) {
            return null;
        }
    }

    /**
     * Reads boot and security system properties and mostly records each only in one state: an
     * unlocked vbmeta state, a verified boot state other than "green", OEM unlock support, an
     * unlocked flash, a debuggable build, ro.secure, ro.adb.secure or SELinux at 0, and
     * "unencrypted" storage. Board platform and chip name are added when non-empty, and warranty
     * bits are read only when the manufacturer is "samsung".
     */
    public static JSONObject getBootStateInfo() {
        JSONObject bootState = new JSONObject();
        try {
            if ("samsung".equals(Build.MANUFACTURER)) {
                int warrantyBit = SystemProps.getSystemInt("ro.warranty_bit", -1);
                if (warrantyBit != -1) {
                    bootState.put("warrantyBit", warrantyBit);
                }
                int bootWarrantyBit = SystemProps.getSystemInt("ro.boot.warranty_bit", -1);
                if (bootWarrantyBit != -1) {
                    bootState.put("bootWarrantyBit", bootWarrantyBit);
                }
            }
            final String vbDeviceState = SystemProps.getSystemProperty("ro.boot.vbmeta.device_state");
            if ("unlocked".equals(vbDeviceState)) {
                bootState.put("vbDeviceState", vbDeviceState);
            }
            final String vbState = SystemProps.getSystemProperty("ro.boot.verifiedbootstate");
            if (!TextUtils.isEmpty(vbState)) {
                if (!"green".equals(vbState)){
                    bootState.put("vbState", vbState);
                }
            }
            final String verityMode = SystemProps.getSystemProperty("ro.boot.veritymode");
            // No emptiness check precedes this one, so any value other than "enforcing" is passed
            // to put.
            if (!"enforcing".equals(verityMode)) {
                bootState.put("verityMode", verityMode);
            }
            final int oem_unlock_supported = SystemProps.getSystemInt("ro.oem_unlock_supported", -1);
            if (oem_unlock_supported == 1) {
                bootState.put("oemUnlockSupported", oem_unlock_supported);
            }
            final int flash_locked = SystemProps.getSystemInt("ro.boot.flash.locked", -1);
            if (flash_locked == 0) {
                bootState.put("oemLocked", flash_locked);
            }
            final int debuggable = SystemProps.getSystemInt("ro.debuggable", -1);
            if (debuggable == 1) {
                bootState.put("debuggable", debuggable);
            }
            final int secure = SystemProps.getSystemInt("ro.secure", -1);
            if (secure == 0) {
                bootState.put("secure", secure);
            }
            final int adbSecure = SystemProps.getSystemInt("ro.adb.secure", -1);
            if (adbSecure == 0) {
                bootState.put("adbSecure", adbSecure);
            }
            final int selinux = SystemProps.getSystemInt("ro.build.selinux", -1);
            if (selinux == 0) {
                bootState.put("selinux", selinux);
            }

            final String encrypted = SystemProps.getSystemProperty("ro.crypto.state");
            if (!TextUtils.isEmpty(encrypted)) {
                if ("unencrypted".equals(encrypted)) {
                    bootState.put("encrypted", false);
                }
            }

            final String boardPlatform = SystemProps.getSystemProperty("ro.board.platform");
            if (!TextUtils.isEmpty(boardPlatform)) {
                bootState.put("boardPlatform", boardPlatform);
            }

            final String chipName = SystemProps.getSystemProperty("ro.chipname");
            if (!TextUtils.isEmpty(chipName)) {
                bootState.put("chipName", chipName);
            }
        } catch (Throwable t) {
        }
        return bootState;
    }

    /**
     * Lists the type of each visible account, one entry per account so repeated types repeat, and
     * only when GET_ACCOUNTS is granted; otherwise the array is empty.
     */
    public static JSONArray getAccountTypes(Context context) {
        JSONArray accountTypes = new JSONArray();

        try {
            if (checkPermission(context, "android.permission.GET_ACCOUNTS") == PackageManager.PERMISSION_GRANTED) {
                AccountManager am = AccountManager.get(context);
                Account[] accounts = am.getAccounts();
                for (Account account : accounts) {
                    accountTypes.put(account.type);
                }
            }
        } catch (Exception ignored) {
        }

        return accountTypes;
    }

    /**
     * Adds os.arch and os.version when non-empty, each in its own try so one failure keeps the
     * other.
     */
    public static JSONObject getOsInfo() {
        JSONObject info = new JSONObject();
        try {
            String arch = System.getProperty("os.arch");
            if (!TextUtils.isEmpty(arch)) {
                info.put("architecture", arch);
            }
        } catch (Throwable ignored) {
        }

        try {
            String version = System.getProperty("os.version");
            if (!TextUtils.isEmpty(version)) {
                info.put("version", version);
            }
        } catch (Throwable ignored) {
        }

        return info;
    }

    /**
     * Lists named system features except those under the android.hardware and android.software
     * prefixes, so only other names remain. A FeatureInfo without a name describes the OpenGL ES
     * version and is stored as "reqGlEsVersion=" plus its hex value, e.g. 0x30002 as
     * "reqGlEsVersion=30002"; a null entry is stored as "null".
     */
    public static JSONArray getSystemFeatures(Context context) {
        JSONArray systemFeatures = new JSONArray();
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) return systemFeatures;

            FeatureInfo[] sysFeatures = packageManager.getSystemAvailableFeatures();
            if (PackageUtils.isEmpty(sysFeatures)) return systemFeatures;

            for (FeatureInfo sysFeature : sysFeatures) {
                String feature = "null";
                if (sysFeature != null) {
                    if (sysFeature.name != null) {
                        if (!sysFeature.name.startsWith("android.hardware") && !sysFeature.name.startsWith("android.software")) {
                            systemFeatures.put(sysFeature.name);
                        }
                        continue;
                    } else {
                        feature = String.format(Locale.ENGLISH, "reqGlEsVersion=%s", Integer.toHexString(sysFeature.reqGlEsVersion));
                    }
                }
                systemFeatures.put(feature);
            }

        } catch (Exception ignored){}
        return systemFeatures;
    }
}
