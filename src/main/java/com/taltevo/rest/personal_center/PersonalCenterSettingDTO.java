package com.taltevo.rest.personal_center;

/** An entry of the personal center, as the server configures it. */
public class PersonalCenterSettingDTO {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
