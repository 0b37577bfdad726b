/*
 * Abstract BaseServiceStub implementing AssetModuleService; its constructor passes null upward.
 */
package playcore.ipc;

public abstract class AssetModuleServiceStub extends BaseServiceStub implements AssetModuleService {

    public static final int STATIC_MARKER;

    static {
        STATIC_MARKER = 0;
    }

    protected AssetModuleServiceStub() {
        super(null);
    }

}
