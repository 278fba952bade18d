package com.taltevo.rest.aclink;

/** A door key the user gave to someone: the person, the phone it was sent to and the door. */
public class DoorVisitorDTO {
    private String userName;
    private String phone;
    private String doorName;

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getDoorName() {
        return doorName;
    }
}
