/*
 * Pairs a row type with its payload. Both are final, so a changed row needs a new item.
 */
package com.cybedex.common.model;

/**
 * One entry of a bottom sheet list: its type (8 is the drag handle) picks the row view, and data
 * is what that view shows.
 */
public class BottomSheetItem {

    public final int type;
    public final Object data;

    public BottomSheetItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Hears of a click on a button inside a sheet row; the row passes its button's id and its item.
     */
    public interface OnButtonClickListener {
        /**
         * The tag is whatever the row chose to pass, so receivers cast it according to the id.
         */
        void onButtonClick(int id, Object tag);
    }
}
