/*
 * Names the driver's ride-action socket message, adding only a toString over the type inherited
 * from BaseSocketRideActionResponse.
 */
package com.cybedex.driver2.model.api.response;

import com.cybedex.common.model.api.response.BaseSocketRideActionResponse;

public class SocketRideActionResponse extends BaseSocketRideActionResponse {

    @Override
    public String toString() {
        return "SocketRideActionResponse{" +
                "type='" + getType() + '\'' +
                '}';
    }
}
