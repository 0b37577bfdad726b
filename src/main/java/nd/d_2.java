package nd;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.util.Log;

import androidx.core.content.FileProvider;

import binder.BinderConfig;
import binder.CallbackBinder;
import binder.ServiceClient;
import binder.ServiceProxy;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.common.base.Strings;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import dex.ZipDexHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;

import loading.InstallOptions;

import monitoring.DataItem;
import monitoring.DataItemListener;

import natives.NativePathProcessor;

import playcore.ipc.ArrayFieldAppender;
import playcore.ipc.ClassLoaderInstaller;
import playcore.ipc.FileStorageException;
import playcore.ipc.ListFileProcessor;
import playcore.ipc.PathListHelper;
import playcore.ipc.ReflectiveField;

import reflection.ReflectionHelper;

import remote.RemoteClient;

import requests.Request2;

import splits.InstallLock;


import tasks.ResultCallback;

/**
 * Static helpers plus a shared instance d; the interface methods load split code and native
 * libraries or send one binder request.
 */
public class d_2 implements ClassLoaderInstaller, Request2, DataItemListener {
    public static final int[] a = new int[0];
    public static final long[] b = new long[0];
    public static final Object[] c = new Object[0];
    public static final d_2 d = new d_2();

    public d_2() {}

    /**
     * Sums the penalty for runs of five or more equal cells along rows or columns.
     *
     * @param byMatrix matrix of a bit
     * @param isHorizontal {@code true} iff checking horizontally
     * @return sum of penalty scores
     */
    public static int f(ByteMatrix byMatrix, boolean isHorizontal) {
        int iter = isHorizontal ? byMatrix.getWidth() : byMatrix.getHeight();
        int innerLimit = isHorizontal ? byMatrix.getHeight() : byMatrix.getWidth();
        byte[][] bytes = byMatrix.getArray();
        int numRunsPenalty = 0;
        for (int i = 0; i < iter; ++i) {
            // Starting at -1 makes the first cell open a new run, provided no cell holds -1.
            byte prevBit = (byte) -1;
            int numInRun = 0;
            for (int k = 0; k < innerLimit; ++k) {
                byte bit = isHorizontal ? bytes[i][k] : bytes[k][i];
                if (bit == prevBit) {
                    numInRun++;
                } else {
                    // A run of 7 equal cells adds 3 + (7 - 5) = 5; a run of 4 adds nothing.
                    if (numInRun >= 5) {
                        numRunsPenalty += 3 /* N1 */ + (numInRun - 5);
                    }
                    numInRun = 1;
                    prevBit = bit;
                }
            }
            // A run that reaches the end of the line has no differing cell after it, so it is
            // scored here.
            if (numInRun >= 5) {
                numRunsPenalty += 3 /* N1 */ + (numInRun - 5);
            }
        }
        return numRunsPenalty;
    }

    /**
     * Binary search over the first {@code size} values; returns the index of {@code value},
     * or the bitwise complement of its insertion point.
     */
    public static int g(int[] values, int size, int value) {
        // values must be sorted ascending; with duplicates any matching index may be returned, and
        // size 0 returns ~0 = -1.
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // + binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift keeps
            // the midpoint right even if the sum overflows.
            int mid = low + high >>> 1;
            int midValue = values[mid];
            if (midValue < value) {
                low = mid + 1;
                continue;
            }
            if (midValue <= value) {
                return mid;
            }
            high = mid - 1;
        }
        // Searching 5 in {1, 3, 7} ends with low = 2 and returns ~2 = -3.
        return ~low;
    }

    /**
     * Binary search over the first {@code size} values; returns the index of {@code value},
     * or the bitwise complement of its insertion point.
     */
    public static int h(long[] values, int size, long value) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            long midValue = values[mid];
            if (midValue < value) {
                low = mid + 1;
                continue;
            }
            if (midValue <= value) {
                return mid;
            }
            high = mid - 1;
        }
        return ~low;
    }

    public static boolean i(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    public static ApiException j(Status status) {
        if (status.getResolution() != null) {
            return new ResolvableApiException(status);
        }
        return new ApiException(status);
    }

    /**
     * Returns a shareable URI for {@code file}, trying the file provider first, then a copy in the
     * cache folder, then a manually built content URI, and finally a file URI.
     */
    public static final Uri k(Context context, File file) {
        String authority = context.getPackageName() + ".cropper.fileprovider";
        try {
            Log.i("AIC", "Try get URI for scope storage - content://");
            // Any exception here falls through to the copy attempt.
            return FileProvider.getUriForFile(context, authority, file);
        } catch (Exception e) {
            try {
                Log.e("AIC", String.valueOf(e.getMessage()));
                Log.w("AIC", "ANR Risk -- Copying the file the location cache to avoid 'external-files-path' bug for N+ devices");

                File newFile = new File(context.getCacheDir(), "CROP_LIB_CACHE");
                File newFileCopy = new File(newFile, file.getName());
                InputStream input = null;
                OutputStream output = null;
                try {
                    try {
                        input = new FileInputStream(file);
                        output = new FileOutputStream(newFileCopy);
                        ByteStreamsKt.copyTo(input, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
                        Log.i("AIC", "Completed Android N+ file copy. Attempting to return the cached file");
                        return FileProvider.getUriForFile(context, authority, newFileCopy);
                    } catch (Exception ex) {
                        Log.e("AIC", String.valueOf(ex.getMessage()));
                        Log.i("AIC", "Trying to provide URI manually");
                        // Reached if opening, copying or the second provider lookup fails; the URI
                        // is assembled from the authority and the file name.
                        String sharedCacheDir = "content://" + authority + "/files/my_images/";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Files.createDirectories(Paths.get(sharedCacheDir));
                        } else {
                            File dir = new File(sharedCacheDir);
                            if (!dir.exists())
                                dir.mkdirs();
                        }
                        return Uri.parse(sharedCacheDir + file.getName());
                    }
                } finally {
                    if (input != null) {
                        input.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                }
            } catch (Exception ex) {
                Log.e("AIC", String.valueOf(ex.getMessage()));
                // The external-cache URI is tried only below API 29; otherwise, or if it fails, a
                // file URI of the original file is returned.
                if (Build.VERSION.SDK_INT < 29) {
                    File cacheDir = context.getExternalCacheDir();
                    if (cacheDir != null) {
                        try {
                            Log.i("AIC", "Use External storage, do not work for OS 29 and above");
                            return Uri.fromFile(new File(cacheDir.getPath(), file.getAbsolutePath()));
                        } catch (Exception exc) {
                            Log.e("AIC", String.valueOf(exc.getMessage()));
                        }
                    }
                }

                Log.i("AIC", "Try get URI using file://");
                return Uri.fromFile(file);
            }
        }
    }

    public static int m(int capacity) {
        // Scales to 4 per element, rounds with l and scales back; m(10) = l(40) / 4 = 52 / 4 = 13.
        return l(capacity * 4) / 4;
    }

    public static int n(int capacity) {
        // Same at 8 per element; n(10) = l(80) / 8 = 116 / 8 = 14, rounding down.
        return l(capacity * 8) / 8;
    }

    /**
     * Returns {@code true} if no cell of {@code row} in {@code [from, to)} is set.
     */
    public static boolean o(byte[] row, int from, int to) {
        // Bounds are clamped to the row, so an empty or out-of-range span returns true.
        int index = Math.max(from, 0);
        int end = Math.min(to, row.length);
        for (; index < end; index++) {
            if (row[index] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns {@code true} if no cell of column {@code col} in rows {@code [from, to)} is set.
     */
    public static boolean p(byte[][] matrix, int col, int from, int to) {
        // Rows are clamped, but col is not checked and must be valid in every row visited.
        int index = Math.max(from, 0);
        int end = Math.min(to, matrix.length);
        for (; index < end; index++) {
            if (matrix[index][col] == 1) {
                return false;
            }
        }
        return true;
    }

    public static String q(String first, String second) {
        // Verify length of input
        int c = first.length() - second.length();
        // first must be as long as second or one char longer; q("ace", "bd") = "abcde".
        if (c < 0 || c > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }

        StringBuilder builder = new StringBuilder(first.length() + second.length());
        for (int index = 0; index < first.length(); index++) {
            builder.append(first.charAt(index));
            if (second.length() > index) {
                builder.append(second.charAt(index));
            }
        }
        return builder.toString();
    }

    /**
     * Checks that {@code index} is in the range of {@code [0..size)} and
     * returns the {@code index} on success.
     *
     * @param index the index to the list or array
     * @param size size of the list or array
     * @param desc unused; messages always describe the value as "index"
     * @return the {@code index} on success
     */
    public static int r(int index, int size, String desc) {
        if (index >= 0 && index < size) {
            return index;
        }
        String message;
        if (index >= 0) {
            // With a non-negative index, a negative size throws IllegalArgumentException rather
            // than IndexOutOfBoundsException.
            if (size < 0) {
                String sizeMessage = new StringBuilder(26).append("negative size: ").append(size).toString();
                throw new IllegalArgumentException(sizeMessage);
            }
            message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /*
     * Pads a partial block of at most 15 bytes with a 0x80 byte followed by zeros.
     */
    public static byte[] s(byte[] val) {
        // Requires that val length is less than 16
        int n = val.length;
        if (n >= 16) {
            throw new IllegalArgumentException("x must be smaller than a block.");
        }
        // copyOf fills bytes n..15 with zeros; 3 input bytes keep bytes 0-2, set byte 3 to 0x80
        // and leave the rest zero.
        byte[] res = Arrays.copyOf(val, 16);
        res[n] = (byte) 128;
        return res;
    }

    /**
     * Checks that {@code index} is in the range of {@code [0..size]} and
     * returns the {@code index} on success.
     */
    public static int t(int index, int size, String desc) {
        // Unlike r, index == size is accepted, such as a position just past the last element.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(x(index, size, "index"));
        }
        return index;
    }

    /*
     * Multiplies a 16-byte block by two.
     */
    public static byte[] u(byte[] n) {
        // If the most significant bit of n = 0, then 2xn = n << 1;
        // otherwise 2xn = (n << 1) xor 0x00..0087.
        if (n.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] res = new byte[16];
        for (int i = 0; i < 16; i++) {
            // Left shift.
            res[i] = (byte) (0xFF & (n[i] + n[i]));
            // Add the carry bit if there is any.
            if (i < 15) {
                // Byte 0 is the most significant, so each byte's carry is the top bit of the byte
                // after it.
                res[i] |= 0x01 & ((n[i + 1] >> 7) & 0x01);
            }
        }
        // Xor with 0x..0087
        res[15] ^= (byte) (((n[0] >> 7) & 0x01) * 0x87);
        // A block with only n[0] = 0x80 doubles to fifteen zero bytes followed by 0x87.
        return res;
    }

    public static void v(int start, int end, int size) {
        // Valid when 0 <= start <= end <= size; the message names the first bound that fails, so
        // v(2, 1, 5) reports end below start.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(
                (start < 0 || start > size)
                    ? x(start, size, "start index")
                    : ((end < 0 || end > size)
                        ? x(end, size, "end index")
                        : Strings.lenientFormat(
                            "end index (%s) must not be less than start index (%s)", end, start)));
        }
    }

    /**
     * Adds the parent folders of {@code files} to the native library path of {@code loader}.
     */
    public static void w(ClassLoader loader, Set files, ListFileProcessor listFileProcessor) {
        if (files.isEmpty()) {
            return;
        }
        HashSet libDirs = new HashSet<>();
        for (File file : (Set<File>) files) {
            libDirs.add(file.getParentFile());
        }
        /* "Rewrite" the "nativeLibraryDirectories" field on the path list object. */
        Object pathListObject = PathListHelper.getPathList(loader);
        ReflectiveField nativeLibraryDirectoriesField =
                ReflectionHelper.typedField(
                        pathListObject,
                        "nativeLibraryDirectories",
                        List.class);

        // Both field edits hold the InstallLock.class lock so concurrent installs do not overwrite
        // each other's directory lists.
        synchronized (InstallLock.class) {
            ArrayList nativeLibPaths =
                    new ArrayList<>((Collection) nativeLibraryDirectoriesField.getValue());

            // Skip directories that are already listed.
            libDirs.removeAll(nativeLibPaths);

            // Append the remaining directories.
            nativeLibPaths.addAll(libDirs);
            // removeAll above also shrinks libDirs, so only directories not yet listed become path
            // elements below.
            nativeLibraryDirectoriesField.setValue(nativeLibPaths);
        }

        ArrayList suppressedExceptions = new ArrayList<>();

        Object[] elements =
                listFileProcessor.process(
                        pathListObject, new ArrayList<>(libDirs), null, suppressedExceptions);

        // Any collected IOException aborts here, after nativeLibraryDirectories was already
        // updated but before the elements field changes.
        if (!suppressedExceptions.isEmpty()) {
            FileStorageException exception = new FileStorageException("Error in makePathElements");
            int count = suppressedExceptions.size();
            for (int i = 0; i < count; i++) {
                IOException suppressed = (IOException) suppressedExceptions.get(i);
            }

            throw exception;
        }

        /* "Expand" the "nativeLibraryPathElements" array field on the path list object. */
        synchronized (InstallLock.class) {
            // New elements are prepended, so they are searched before existing entries.
            new ArrayFieldAppender(pathListObject, ReflectionHelper.findField(pathListObject, "nativeLibraryPathElements"), Object.class).prepend(Arrays.asList(elements));
        }
    }

    public static String x(int index, int size, String desc) {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", desc, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
        }
        return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
    }

    public static boolean y(ClassLoader loader, File file, File outputFile, boolean flag, String extension) {
        return PathListHelper.install(loader, file, outputFile, flag, new ZipDexHandler(), "zip", new InstallOptions());
    }

    @Override
    public boolean c(ClassLoader loader, File file, File outputFile, boolean flag) {
        return y(loader, file, outputFile, flag, "zip");
    }

    @Override
    public void d(Object client, Object callback) {
        try {
            RemoteClient remoteClient = (ServiceClient) client;
            ResultCallback resultCallback = (ResultCallback) callback;
            ServiceProxy service = (ServiceProxy) remoteClient.getService();
            CallbackBinder loaderCallbacks = new CallbackBinder(resultCallback);
            // The request carries the interface token and the callback binder and is sent as
            // transaction code 1.
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(service.descriptor);
            data.writeStrongBinder(loaderCallbacks);
            Parcel reply = Parcel.obtain();
            try {
                service.remote.transact(1, data, reply, 0);
                reply.readException();
            } finally {
                // Both parcels are recycled even when transact or readException throws.
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as RemoteException propagate unwrapped, although d declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void e(ClassLoader loader, Set files) {
        w(loader, files, new NativePathProcessor());
    }

    public d_2(BinderConfig config) {}

    /** Returns the first value of the form {@code 2^k - 12} (k from 4 to 31) not below {@code size}. */
    public static int l(int size) {
        for (int shift = 4; shift < 32; shift++) {
            // At shift 31 the int wraps, yet (1 << 31) - 12 still equals 2147483636; only larger
            // sizes are returned unchanged.
            int candidate = (1 << shift) - 12;
            // l(40) = 52, since 32 - 12 = 20 is too small; any size up to 4 gives 4.
            if (size <= candidate) {
                return candidate;
            }
        }
        return size;
    }

    @Override
    public void a(DataItem dataItem) {}

    @Override
    public List b(DataItem dataItem) {
        return null;
    }

    @Override
    public void close() {}

    // Rethrows checked exceptions from methods whose signatures cannot declare them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
