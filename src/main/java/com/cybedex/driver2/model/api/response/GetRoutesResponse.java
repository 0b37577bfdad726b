/*
 * Holds one page of routes. The "routes" key maps to a single RouteData object whose "data" array
 * holds the Route list, so the JSON is shaped as routes: {data: [...]}. Paging state comes from
 * BasePagedResponse, and RouteData.DIFF_CALLBACK tells a RecyclerView list adapter when the
 * wrapped list has changed.
 */
package com.cybedex.driver2.model.api.response;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cybedex.common.model.api.response.BasePagedResponse;
import com.cybedex.driver2.model.api.Route;

import java.util.ArrayList;
import java.util.List;

public class GetRoutesResponse extends BasePagedResponse {
    /**
     * A single wrapper object rather than a list, so a paged adapter built on RouteData sees the
     * whole page as one item.
     */
    @SerializedName("routes")
    @Expose
    private RouteData routes;

    public RouteData getRoutes() {
        return routes;
    }

    public void setRoutes(RouteData routes) {
        this.routes = routes;
    }

    @Override
    public String toString() {
        return "GetRoutesResponse{" +
                "routes=" + routes +
                ", hasMorePages=" + getHasMorePages() +
                ", page=" + getPage() +
                '}';
    }

    public static class RouteData {
        /**
         * areItemsTheSame always returns true, so DiffUtil redraws only when the two route lists
         * differ.
         */
        public static final DiffUtil.ItemCallback<RouteData> DIFF_CALLBACK = new DiffUtil.ItemCallback<RouteData>() {
            @Override
            public boolean areItemsTheSame(@NonNull RouteData oldItem, @NonNull RouteData newItem) {
                return true;
            }

            @Override
            public boolean areContentsTheSame(@NonNull RouteData oldItem, @NonNull RouteData newItem) {
                // The routes are compared one by one with Route.equals, so a changed route counts.
                return oldItem.getRoutes().equals(newItem.getRoutes());
            }
        };

        @SerializedName("data")
        @Expose
        private List<Route> routes = new ArrayList<>();

        public List<Route> getRoutes() {
            return routes;
        }

        public void setRoutes(List<Route> routes) {
            this.routes = routes;
        }

        @Override
        public String toString() {
            return "RouteData{" +
                    "routes=" + routes +
                    '}';
        }
    }
}
