package com.taltevo.message.rest.messaging;

/** The unread badge of an app module: badgeType 0 shows countNum, other types a plain dot. */
public class ModuleBadge {
    private Integer countNum;
    private Integer badgeType;

    public Integer getCountNum() {
        return countNum;
    }

    public Integer getBadgeType() {
        return badgeType;
    }
}
