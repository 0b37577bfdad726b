package com.cybedex.driver2.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import common.StringUtils;

public class Options {
    /**
     * Typed as Object because the JSON value may arrive as any type. StringUtils.isTruthy decides
     * how it is read.
     */
    @Expose
    @SerializedName("show_destination")
    private Object showDestination;

    public boolean isShowDestination() {
        return StringUtils.isTruthy(showDestination);
    }

    @Override
    public String toString() {
        return "Options{" +
                "showDestination=" + showDestination +
                '}';
    }
}
