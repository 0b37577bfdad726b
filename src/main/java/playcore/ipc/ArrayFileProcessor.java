/*
 * Single-method contract mapping a proxy, two lists and a file to an Object array.
 */
package playcore.ipc;

import java.io.File;
import java.util.ArrayList;

public interface ArrayFileProcessor {

	Object[] process(Object proxy, ArrayList args, File file, ArrayList longs);
	
}
