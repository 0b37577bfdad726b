package com.cybedex.driver2.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import util.StringUtils;

public class Options {
    /**
     * Typed as Object because the JSON value may arrive as any type. StringUtils.toBoolean decides
     * how it is read.
     */
    @Expose
    @SerializedName("show_destination")
    private Object showDestination;

    public boolean isShowDestination() {
        return StringUtils.toBoolean(showDestination);
    }

    @Override
    public String toString() {
        return "Options{" +
                "showDestination=" + showDestination +
                '}';
    }
}
