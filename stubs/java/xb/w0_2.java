/*
 * Stand-in for a JSON writing library under the short names that app.ui.views.MapFieldWriter (a
 * library copy that nothing in the app reaches) uses: a JSON writer over Gson's; j0, a member's
 * name; o, what writes a value of a type (Gson's adapter for the type by default).
 */
package xb;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

public final class w0_2 {
    public final JsonWriter json;
    public final ValueWriter o;

    public w0_2(Writer out) {
        json = new JsonWriter(out);
        Gson gson = new Gson();
        o = (writer, type, value) -> {
            @SuppressWarnings("unchecked")
            TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type.type));
            adapter.write(writer.json, value);
        };
    }

    public void j0(String name) throws IOException {
        json.name(name);
    }

    public interface ValueWriter {
        void a(w0_2 writer, d0_2 type, Object value) throws IOException;
    }
}
