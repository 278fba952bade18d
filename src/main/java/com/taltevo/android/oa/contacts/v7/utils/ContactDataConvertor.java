package com.taltevo.android.oa.contacts.v7.utils;

import com.taltevo.android.oa.contacts.v7.models.select.OAContactsItem;
import com.taltevo.android.oa.contacts.v7.models.select.OAContactsItemType;
import com.taltevo.rest.organization.dto.SimpleOrgDTO;
import com.taltevo.rest.organization.position.SimpleJobPositionDTO;
import com.taltevo.rest.orgmember.dto.SimpleOrgMemberDTO;

/** Converts between contacts-selector items and the DTOs they stand for. */
public class ContactDataConvertor {

    public static OAContactsItem toContactsItem(SimpleOrgMemberDTO member) {
        return new OAContactsItem(OAContactsItemType.PERSON, member);
    }

    /** The person an item stands for, or null when it is no person. */
    public static SimpleOrgMemberDTO toMemberDto(OAContactsItem item) {
        return (SimpleOrgMemberDTO) dataOf(item, OAContactsItemType.PERSON);
    }

    /** The department an item stands for, or null when it is no department. */
    public static SimpleOrgDTO toOrgDto(OAContactsItem item) {
        return (SimpleOrgDTO) dataOf(item, OAContactsItemType.DEPARTMENT);
    }

    /** The job position an item stands for, or null when it is no job position. */
    public static SimpleJobPositionDTO toJobPositionDto(OAContactsItem item) {
        return (SimpleJobPositionDTO) dataOf(item, OAContactsItemType.JOB_POSITION);
    }

    private static Object dataOf(OAContactsItem item, OAContactsItemType type) {
        return item != null && item.getItemType() == type ? item.getData() : null;
    }
}
