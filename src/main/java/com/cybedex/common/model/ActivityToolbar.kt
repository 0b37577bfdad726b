/*
 * Holds one screen's toolbar setup, a title plus visibility flags for the toolbar and its parts,
 * and is Serializable so it can be put into a Bundle or Intent.
 */
package com.cybedex.common.model

import com.cybedex.common.MyleApplication

import java.io.Serializable

class ActivityToolbar(
    var title: String?
) : Serializable {
    /**
     * By default only the toolbar and its divider are shown; every other element starts hidden.
     */
    var addIconVisibility = false
    var toolBarVisibility = true
    var homeArrowVisibility = false
    var overflowMenuVisibility = false
    var saveMenuVisibility = false
    var toolbarDividerVisibility = true

    /**
     * Replaces title with the string resource resolved through the application instance, with
     * formatArgs filled into its placeholders.
     */
    fun setTitleFormatString(titleResId: Int, vararg formatArgs: Any?) {
        title = MyleApplication.instance.getString(titleResId, *formatArgs)
    }

    override fun toString(): String {
        return "ActivityToolbar{" +
                "mTitle='" + title + '\'' +
                ", mAddIconVisibility=" + addIconVisibility +
                ", mToolBarVisibility=" + toolBarVisibility +
                ", mHomeArrowVisibility=" + homeArrowVisibility +
                ", mOverflowMenuVisibility=" + overflowMenuVisibility +
                ", mSaveMenuVisibility=" + saveMenuVisibility +
                ", mToolbarDividerVisibility=" + toolbarDividerVisibility +
                '}'
    }
}
