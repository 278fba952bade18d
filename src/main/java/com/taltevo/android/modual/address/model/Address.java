package com.taltevo.android.modual.address.model;

/** A place the user picked: its address text and coordinates; posted on EventBus. */
public class Address {
    private final String address;
    private final double latitude;
    private final double longitude;

    public Address(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
