/*
 * Sign-in request of region code, phone and password, each set separately. The password is a plain
 * String field, so JsonHelper's Gson writes it into the JSON as given.
 */
package com.taltevo.rest.ui.user;

/** Signs in with phone number and password. */
public class LogonCommand {
    /**
     * An Integer calling code, the same type as RegionCodeDTO.code.
     */
    private Integer regionCode;
    private String phone;
    private String password;

    public Integer getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(Integer regionCode) {
        this.regionCode = regionCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
