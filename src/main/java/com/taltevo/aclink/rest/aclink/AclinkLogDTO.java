/*
 * One door-opening log row: the door name, how the door was opened and a creation time, all read
 * only through getters.
 */
package com.taltevo.aclink.rest.aclink;

public class AclinkLogDTO {
    private Long id;
    private String doorName;
    private String openMethod;
    private Long createTime;

    public Long getId() {
        return id;
    }

    public String getDoorName() {
        return doorName;
    }

    public String getOpenMethod() {
        return openMethod;
    }

    public Long getCreateTime() {
        return createTime;
    }
}
