/*
 * Same shape as ArrayFileProcessor, but typed on List instead of ArrayList.
 */
package playcore.ipc;

import java.io.File;
import java.util.List;

public interface ListFileProcessor {
	
	Object[] process(Object proxy, List args, File file, List longs);

}
