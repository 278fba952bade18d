package com.taltevo.rest.ui.user;

/** Binds a phone number to the user, who is then signed in with it. */
public class BindPhoneCommand {
    private String phone;
    private Integer regionCode;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(Integer regionCode) {
        this.regionCode = regionCode;
    }
}
