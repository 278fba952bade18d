/*
 * Adds a list of family members to the shared response base; getResponse hands back the stored
 * list reference unchanged.
 */
package com.taltevo.rest.family;

import com.taltevo.rest.RestResponseBase;

import java.util.List;

/** Answer of /evh/family/listOwningFamilyMembers. */
public class ListOwningFamilyMembersRestResponse extends RestResponseBase {
    private List<FamilyMemberDTO> response;

    public List<FamilyMemberDTO> getResponse() {
        return response;
    }
}
