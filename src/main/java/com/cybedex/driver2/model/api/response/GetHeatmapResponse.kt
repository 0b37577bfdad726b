/*
 * Gson-mapped heatmap whose points sit one level down, under heatmap.data; both the wrapper and
 * its list are nullable, so either level may be absent.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.HeatmapPoint
import com.cybedex.common.model.api.response.BaseResponse

class GetHeatmapResponse : BaseResponse() {
    @SerializedName("heatmap")
    @Expose
    var heatmap: HeatMap? = null

    class HeatMap {

        @SerializedName("data")
        @Expose
        var data: List<HeatmapPoint>? = null
    }

}
