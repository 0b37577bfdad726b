/*
 * Stand-in for Play Core's in-app review service callback interface, which the Play Store's
 * review service answers through (playcore/ipc's review proxy and callback stub).
 */
package playcore.ipc;

import android.os.IInterface;

public interface InAppReviewServiceCallback extends IInterface {
}
