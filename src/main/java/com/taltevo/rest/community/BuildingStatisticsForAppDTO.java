package com.taltevo.rest.community;

/** A building of a community with its floor count. */
public class BuildingStatisticsForAppDTO {
    private Long buildingId;
    private String buildingName;
    private Integer floorNumber;

    public Long getBuildingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public Integer getFloorNumber() {
        return floorNumber;
    }
}
