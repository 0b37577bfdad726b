/*
 * Holds the reply to a route request: an inherited status code plus the single Route parsed from
 * the "route" key.
 */
package com.cybedex.driver2.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.driver2.model.api.Route;

public class RequestRouteResponse extends BaseResponse {

    @SerializedName("route")
    @Expose
    private Route route;

    /**
     * The no-argument constructor lets Gson create the object before filling "route".
     */
    public RequestRouteResponse() {
    }

    /**
     * Builds a response directly rather than from JSON, setting the status through the inherited
     * setter so it sits wherever BaseResponse keeps it.
     */
    public RequestRouteResponse(Integer statusCode, Route route) {
        setStatusCode(statusCode);
        this.route = route;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    @Override
    public String toString() {
        return "RequestRouteResponse{" +
                "statusCode=" + getStatusCode() +
                ", route=" + route +
                '}';
    }
}
