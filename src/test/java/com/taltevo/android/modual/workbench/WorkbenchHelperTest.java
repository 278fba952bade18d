/*
 * Checks how WorkbenchHelper picks the current organization. Before sign-in it has none. After
 * TaskTests.signInUser1 it takes the first listed organization. setCurrent makes a chosen one
 * current and tells the registered listeners. When the cached organization list no longer holds
 * the choice, the first organization is current again.
 */
package com.taltevo.android.modual.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.taltevo.android.StubServerRule;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.cache.AccountOrganizationCache;
import com.taltevo.android.cache.AddressCache;
import com.taltevo.android.user.account.rest.ListUserOrganizationRequest;
import com.taltevo.android.vendor.modual.task.TaskTests;
import com.taltevo.rest.organization.dto.SimpleOrgDTO;
import com.taltevo.rest.personal_center.ListUserOrganizationCommand;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The workbench's organization comes from the user's organizations as the server lists them. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchHelperTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Context context = TaltevoApp.getContext();

    @Test
    public void currentIsTheFirstOrganizationUntilOneIsChosen() throws InterruptedException {
        // Nothing has been signed in yet in this test, so both the organization and its id are
        // expected to be null.
        assertNull(WorkbenchHelper.getCurrent());
        assertNull(WorkbenchHelper.getOrgId());

        TaskTests.signInUser1();

        assertEquals("Taltevo Park Services", WorkbenchHelper.getCurrent().getName());
        assertEquals(Long.valueOf(100), WorkbenchHelper.getOrgId());

        List<String> heard = new ArrayList<>();
        // The listener reads getCurrent at the moment it is called. The single recorded name
        // therefore shows that the switch to 101 had already happened when listeners ran.
        WorkbenchHelper.OnOrganizationChangedListener listener = () -> heard.add(WorkbenchHelper.getCurrent().getName());
        WorkbenchHelper.addOrganizationListener(listener);
        WorkbenchHelper.setCurrent(AddressCache.getAddressById(context, 101));
        WorkbenchHelper.removeOrganizationListener(listener);

        assertEquals(List.of("Riverside Office Tower"), heard);
        assertEquals(Long.valueOf(101), WorkbenchHelper.getOrgId());

        // The user leaves the chosen organization: the first one is current again.
        SimpleOrgDTO park = new SimpleOrgDTO();
        park.setId(100L);
        park.setName("Taltevo Park Services");
        // updateAll replaces the cached list under the key that ListUserOrganizationRequest builds
        // for a default command, leaving only organization 100. With 101 gone, getOrgId falls back
        // to the first entry, 100.
        AccountOrganizationCache.updateAll(context, new ListUserOrganizationRequest(context, new ListUserOrganizationCommand()).getApiKey(), List.of(park));
        assertEquals(Long.valueOf(100), WorkbenchHelper.getOrgId());
    }
}
