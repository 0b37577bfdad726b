/*
 * Gives every response a nullable status code, which stays null until it is set.
 */
package com.cybedex.common.model.api.response;

/**
 * Base of every API response. The status code is not read from the JSON; code that builds a
 * response itself sets it.
 */
public class BaseResponse {
    /**
     * Gson skips transient fields by default, so a parsed response carries null here unless a
     * caller sets it.
     */
    private transient Integer statusCode;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "BaseResponse{statusCode=" + statusCode + '}';
    }
}
