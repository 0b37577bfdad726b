// Stand-in for CameraX's UseCaseConfig: Builder is the type of a use case's settings builder.
package cameraconfig;

public interface ConfigOwner {
    interface Builder {
    }
}
