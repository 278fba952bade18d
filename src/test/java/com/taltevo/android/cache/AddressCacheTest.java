package com.taltevo.android.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.modual.address.standard.AddressModel;
import com.taltevo.rest.organization.dto.SimpleOrgDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** The user's organizations, as AccountOrganizationCache stores them, are the user's organization addresses. */
@RunWith(RobolectricTestRunner.class)
public class AddressCacheTest {
    private final Context context = TaltevoApp.getContext();

    private static SimpleOrgDTO org(long id, String name) {
        SimpleOrgDTO dto = new SimpleOrgDTO();
        dto.setId(id);
        dto.setName(name);
        return dto;
    }

    private List<String> names(List<AddressModel> addresses) {
        return addresses.stream().map(AddressModel::getDisplayName).collect(Collectors.toList());
    }

    @Test
    public void organizationsRoundTripThroughTheProvider() {
        AccountOrganizationCache.updateAll(context, "key", List.of(org(100, "Taltevo Park Services"), org(101, "Riverside Office Tower")));

        assertEquals(List.of("Taltevo Park Services", "Riverside Office Tower"), names(AddressCache.getAll(context)));
        assertEquals(names(AddressCache.getAll(context)), names(AddressCache.getSupportWorkBenchValidAddresses(context)));
        AddressModel tower = AddressCache.getAddressById(context, 101);
        assertEquals(101, tower.getId());
        assertEquals(1, tower.getType());
        assertEquals("Riverside Office Tower", tower.getName());
        assertNull(AddressCache.getAddressById(context, 999));

        // A new list replaces the organizations; an empty one leaves none.
        AccountOrganizationCache.updateAll(context, "key", List.of(org(102, "North Gate Residences")));
        assertEquals(List.of("North Gate Residences"), names(AddressCache.getAll(context)));
        AccountOrganizationCache.updateAll(context, "key", List.of());
        assertEquals(List.of(), names(AddressCache.getAll(context)));
    }
}
