// Stand-in for CameraX's CaptureBundles: the default bundle is one stage with no options of its own.
package app.driver2;

import java.util.Collections;
import java.util.List;

import capture.CaptureRequestConfig;
import capture.Stage;
import capture.StageBundle;

public final class StageBundles {
    public static StageBundle defaultBundle() {
        return new StageList(Collections.singletonList(new Stage() {
            @Override
            public CaptureRequestConfig getConfig() {
                // Builds a new config on each call, while CameraX's default stage returns one
                // config built once.
                return new CaptureRequestConfig.Builder().build();
            }

            @Override
            public int getId() {
                return 0;
            }
        }));
    }

    public static final class StageList implements StageBundle {
        public final List<Stage> stages;

        public StageList(List<Stage> stages) {
            this.stages = stages;
        }
    }
}
