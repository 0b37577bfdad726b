/*
 * Two unrelated jobs are served by one class with two static instances. a() concatenates the
 * first-column blobs of every remaining cursor row into one byte array. b() builds a z8.b_2 from a
 * container lookup plus a lazily created shared z8.c_2. readBinder reads a strong binder from a
 * Parcel and then recycles that Parcel.
 */
package app.ui.views;

import android.database.Cursor;
import android.os.Parcel;

import java.util.ArrayList;

/**
 * 从光标中获取字节数组数据。
 */
public final class BlobCursorMapper implements w4.w_2.b_2, g8.e_2 {
    /** 实例。 */
    public static final BlobCursorMapper instanceA = new BlobCursorMapper();

    /**
     * 转换光标。
     * @param input 光标。
     * @return 从光标中获取的字节数组。
     */
    @Override
    public Object a(Object input) {
        var cursor = (Cursor)input;

        // Get blob from cursor.
        final var list = new ArrayList<byte[]>();
        // The first pass sums blob lengths so the result is allocated once at its final size. The
        // second pass copies the blobs in row order.
        int totalSize = 0;
        // Reading starts from the cursor's current position, so rows already passed are skipped.
        // The cursor ends up past its last row and is not closed here, so closing it is the
        // caller's job.
        while (cursor.moveToNext()) {
            final var bytes = cursor.getBlob(0);
            list.add(bytes);
            totalSize += bytes.length;
        }

        // Convert blob to byte array.
        final var data = new byte[totalSize];
        // offset is where the next blob starts. Blobs of 3 and 5 bytes give an 8-byte array, with
        // the second blob at offsets 3 to 7. A cursor with no remaining rows gives an empty array.
        int offset = 0;
        for (int i = 0; i < list.size(); i++) {
            final var elems = list.get(i);
            System.arraycopy(elems, 0, data, offset, elems.length);
            offset += elems.length;
        }

        return data;
    }

    /** 实例。 */
    public static final BlobCursorMapper instanceB = new BlobCursorMapper();

    /**
     * @param container 组件容器。
     * @return 结果。
     */
    @Override
    public Object b(g8.c_2 container) {
        final var w = (g8.w_2)container;
        // The container is looked up with the z8.d_2 class, and the result is passed unchanged
        // into the new z8.b_2.
        final var versionSet = w.b(z8.d_2.class);
        // 延迟创建的共享实例（双重检查加锁）。
        z8.c_2 registrar = z8.c_2.h;
        if (registrar == null) {
            synchronized (z8.c_2.class) {
                // The field is read again under the lock, so two threads that both saw null create
                // only one shared instance.
                registrar = z8.c_2.h;
                if (registrar == null) {
                    registrar = new z8.c_2();
                    z8.c_2.h = registrar;
                }
            }
        }
        return new z8.b_2(versionSet, registrar);
    }

    /**
     * 把这个绑定器从Parcel中拿出来，并回收Parcel。
     * @param data 数据。
     * @return 绑定器。
     */
    public static t5.b_2 readBinder(Parcel data) {
        // The Parcel is recycled as soon as the binder is read, so the caller must not use it
        // after this call.
        var binder = t5.b_2.a_2.z0(data.readStrongBinder());
        data.recycle();
        return binder;
    }
}
