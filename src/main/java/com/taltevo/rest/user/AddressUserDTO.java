package com.taltevo.rest.user;

import java.util.List;

/** One of the user's addresses (a family or a company) with its sites, as JSON in AddressModel. */
public class AddressUserDTO {
    private List<AddressSiteDTO> addressSiteDtos;

    public List<AddressSiteDTO> getAddressSiteDtos() {
        return addressSiteDtos;
    }
}
