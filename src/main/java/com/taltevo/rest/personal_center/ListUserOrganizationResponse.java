/*
 * The list stays null, not empty, unless the reply fills it; there is no setter.
 */
package com.taltevo.rest.personal_center;

import com.taltevo.rest.organization.dto.SimpleOrgDTO;

import java.util.List;

/** The signed-in user's organizations. */
public class ListUserOrganizationResponse {
    private List<SimpleOrgDTO> dtos;

    public List<SimpleOrgDTO> getDtos() {
        return dtos;
    }
}
