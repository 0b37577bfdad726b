/* Stand-in for a Google Play services / Play Core internal that nd.d_2 (a grab-bag copy of library helpers) names: a listener for data items. */
package monitoring;

import java.io.Closeable;
import java.util.List;

public interface DataItemListener extends Closeable {
    void a(DataItem item);

    List b(DataItem item);

    @Override
    void close();
}
