/*
 * Holds one cancellation choice as a label, a value and a validate_time flag. It can be read from
 * JSON through Gson or built in code, and both paths end in the same untyped flag field.
 */
package com.cybedex.driver2.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import util.StringUtils;

public class CancellationReason {
    public static final String NO_SHOW = "no_show";


    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("value")
    @Expose
    private String value;
    /**
     * Object so Gson stores whatever JSON type arrives; getValidateTime converts it with
     * StringUtils.toBoolean.
     */
    @SerializedName("validate_time")
    @Expose
    private Object validateTime;

    public CancellationReason() {
    }

    /**
     * The boolean is autoboxed into the Object field, so reasons built in code have the same form
     * that getValidateTime reads.
     */
    public CancellationReason(String label, String value, boolean validateTime) {
        this.label = label;
        this.value = value;
        this.validateTime = validateTime;
    }

    public String getLabel() {
        return label;
    }

    public boolean getValidateTime() {
        return StringUtils.toBoolean(validateTime);
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValidateTime(Boolean validateTime) {
        this.validateTime = validateTime;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "CancellationReason{" +
                "label='" + label + '\'' +
                ", value='" + value + '\'' +
                ", validateTime=" + validateTime +
                '}';
    }
}
