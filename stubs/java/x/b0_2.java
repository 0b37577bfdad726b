// Stand-in for CameraX's Config under the short name CameraCaptureActivity uses: c_2 is its option priority.
package x;

import capture.OptionSet;

public interface b0_2 {
    final class c_2 implements OptionSet.Priority {
        /**
         * In this stub OPTIONAL is the only priority, and it is a plain object; CameraX's option
         * priority is an enum that also has stronger priorities, which this stub leaves out.
         */
        public static final c_2 OPTIONAL = new c_2();
    }
}
