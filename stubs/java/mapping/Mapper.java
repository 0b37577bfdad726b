// Stand-in for the function type (androidx.arch.core Function) that CameraX's future transforms take.
package mapping;

public interface Mapper {
    Object map(Object input);
}
