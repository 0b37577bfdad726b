/*
 * Resizes a window to the root view's current width with wrapped height, once, on the next global
 * layout pass, then unregisters itself.
 */
package settings

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window

class FullWidthLayoutListener(
    val rootView: View,
    val window: Window
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val width = rootView.width
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
