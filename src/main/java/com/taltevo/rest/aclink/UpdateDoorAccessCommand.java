/*
 * Carries the id of a door record and the values to write: name, description, longitude, latitude
 * and address. Each field has a setter and none has a getter. Longitude and latitude are separate
 * Doubles, so setting one leaves the other null.
 */
package com.taltevo.rest.aclink;

/** Changes fields of a door record; fields left null are kept. */
public class UpdateDoorAccessCommand {
    private Long id;
    private String name;
    private String description;
    private Double longitude;
    private Double latitude;
    private String address;

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
