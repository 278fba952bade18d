/*
 * Carries a family member's user id and display name; no method here assigns either field.
 */
package com.taltevo.rest.family;

/** A member of a family. */
public class FamilyMemberDTO {
    private Long memberUid;
    private String memberName;

    public Long getMemberUid() {
        return memberUid;
    }

    public String getMemberName() {
        return memberName;
    }
}
