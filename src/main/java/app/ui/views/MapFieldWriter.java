/*
 * Looks up one key in the map, calls writer.j0 with the name, then calls writer.o.a with the
 * writer, the type and the value. A missing key passes a null value.
 */
package app.ui.views;

import java.io.IOException;
import java.util.Map;

import xb.d0_2;
import xb.w0_2;

public final class MapFieldWriter
{
    public static void writeMapField(Map map, String key, w0_2 writer, String name, d0_2 type) throws IOException
    {
        var value = map.get(key);
        writer.j0(name);
        writer.o.a(writer, type, value);
    }
}
