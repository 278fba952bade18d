/*
 * Holds one page of building statistics plus the anchor for the next page; both getters return the
 * stored references as they are.
 */
package com.taltevo.rest.community;

import java.util.List;

/** A page of buildings. */
public class ListBuildingsForAppResponse {
    private List<BuildingStatisticsForAppDTO> results;
    private Long nextPageAnchor;

    public List<BuildingStatisticsForAppDTO> getResults() {
        return results;
    }

    public Long getNextPageAnchor() {
        return nextPageAnchor;
    }
}
