/*
 * Each test fills one cache through its static update method with DTOs from the small builders
 * below. It then reads the rows back through the same cache or a reader over the same data,
 * checking order, separation between keys, replacement, and empty or null input. Keys, names and
 * search words with an apostrophe check that such text is stored and matched like any other. The
 * builders set only the fields the assertions read.
 */
package com.taltevo.android.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.modual.address.standard.AddressModel;
import com.taltevo.android.modual.address.standard.CommunityModel;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.addressbook.AddressBookCurrentNodeResponse;
import com.taltevo.rest.community.CommunityInfoDTO;
import com.taltevo.rest.organization.dto.SimpleOrgDTO;
import com.taltevo.rest.orgmember.dto.SimpleOrgMemberDTO;
import com.taltevo.rest.user.MessageSessionInfoDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Each first-commit cache stores its rows through CacheProvider and reads them back. */
@RunWith(RobolectricTestRunner.class)
public class CachesTest {
    private final Context context = TaltevoApp.getContext();

    /**
     * Sets only id and name; every other organization field keeps its default.
     */
    private static SimpleOrgDTO org(long id, String name) {
        SimpleOrgDTO dto = new SimpleOrgDTO();
        dto.setId(id);
        dto.setName(name);
        return dto;
    }

    private static SimpleOrgMemberDTO member(String name) {
        SimpleOrgMemberDTO dto = new SimpleOrgMemberDTO();
        dto.setContactName(name);
        return dto;
    }

    /**
     * namespaceId is an Integer so that a community can be passed without one, as #8 Yard is in
     * the next test.
     */
    private static CommunityInfoDTO community(long id, String name, String fullPinyin, Integer namespaceId) {
        CommunityInfoDTO dto = new CommunityInfoDTO();
        dto.setId(id);
        dto.setName(name);
        dto.setFullPinyin(fullPinyin);
        dto.setNamespaceId(namespaceId);
        return dto;
    }

    /**
     * targetId is what the assertions map search results back to; name is what search matches.
     */
    private static MessageSessionInfoDTO session(long id, String name) {
        MessageSessionInfoDTO dto = new MessageSessionInfoDTO();
        dto.setTargetId(id);
        dto.setName(name);
        return dto;
    }

    /**
     * Mapping to names keeps the order, so list equality also checks the order the cache returned.
     */
    private static List<String> communityNames(List<CommunityModel> models) {
        return models.stream().map(CommunityModel::getName).collect(Collectors.toList());
    }

    private List<String> names(List<AddressModel> addresses) {
        return addresses.stream().map(AddressModel::getDisplayName).collect(Collectors.toList());
    }

    @Test
    public void contactsOrganizationsAndSummaryAreStoredPerKey() {
        AddressBookCurrentNodeResponse node = new AddressBookCurrentNodeResponse();
        node.setCurrentOrg(org(1L, "Head office"));
        node.setCurrentCount(3);
        node.setTotalCount(12);
        node.setChildOrgList(List.of(org(2L, "Sales"), org(3L, "O'Neil Lab")));
        // Given the whole node, the cache keeps the child organizations as rows under the key and
        // the node itself as a JSON summary.
        ContactsOrganizationCache.updateAll(context, "org'1", node);
        // A second key holds its own rows, so the later replacement under org'1 can be shown to
        // leave it alone.
        ContactsOrganizationCache.updateAll(context, "other", List.of(org(9L, "Elsewhere")));

        List<SimpleOrgDTO> children = ContactsOrganizationCache.getByKey(context, "org'1");
        assertEquals(List.of("Sales", "O'Neil Lab"), children.stream().map(SimpleOrgDTO::getName).collect(Collectors.toList()));
        AddressBookCurrentNodeResponse summary = GsonHelper.fromJson(
                ContactsOrganizationCache.getResponseByKey(context, "org'1"), AddressBookCurrentNodeResponse.class);
        assertEquals("Head office", summary.getCurrentOrg().getName());
        assertEquals(Integer.valueOf(12), summary.getTotalCount());
        // The summary comes back without its child list; the children are read only through
        // getByKey.
        assertNull(summary.getChildOrgList());

        // A plain list replaces the key's rows and drops its summary; other keys stay.
        ContactsOrganizationCache.updateAll(context, "org'1", List.of(org(4L, "Support")));
        assertEquals(1, ContactsOrganizationCache.getByKey(context, "org'1").size());
        assertEquals("", ContactsOrganizationCache.getResponseByKey(context, "org'1"));
        assertEquals("Elsewhere", ContactsOrganizationCache.getByKey(context, "other").get(0).getName());
    }

    @Test
    public void contactsMembersAreReplacedPerKey() {
        ContactsMemberCache.updateAll(context, "dept", List.of(member("Li Ming"), member("Wang Fang")));
        ContactsMemberCache.updateAll(context, "team", List.of(member("Zhao Lei")));
        // An empty list clears the rows under dept, while team is untouched.
        ContactsMemberCache.updateAll(context, "dept", new ArrayList<>());

        assertTrue(ContactsMemberCache.getByKey(context, "dept").isEmpty());
        assertEquals("Zhao Lei", ContactsMemberCache.getByKey(context, "team").get(0).getContactName());
    }

    @Test
    public void communitiesAreOrderedLettersFirstAndSearchedFuzzily() {
        // Birch Court's pinyin starts with a capital B, and #8 Yard has no namespace; both matter
        // in the checks below.
        CommunityCache.deleteOldThenInsertNew(context, List.of(
                community(1L, "Riverside", "riverside", 7),
                community(2L, "#8 Yard", "#8yard", null),
                community(3L, "Apple Park", "applepark", 7),
                community(4L, "Birch Court", "Birchcourt", 7)));

        assertEquals(4, CommunityCache.getCommunityCount(context));
        // Letters sort without regard to case, so Birchcourt falls between applepark and
        // riverside. #8yard comes last even though # sorts before letters in character code order.
        assertEquals(List.of("Apple Park", "Birch Court", "Riverside", "#8 Yard"),
                communityNames(CommunityCache.getAllOrderByPinyin(context)));
        assertEquals("Apple Park", CommunityCache.getFirstCommunity(context).getName());
        // The search word ar occurs in Apple Park and #8 Yard, in both name and pinyin, and in
        // neither of the other two; the results keep the letters-first order.
        assertEquals(List.of("Apple Park", "#8 Yard"),
                communityNames(CommunityCache.getCommunitiesOrderByCapitalPinyin(context, "ar")));
        // A community without a namespace takes the app's configured one.
        assertEquals(List.of("#8 Yard"), communityNames(
                CommunityCache.getCommunitiesFromNamespaceIdOrderByCapitalPinyin(context, TaltevoApp.getBaseConfig().getNamespace())));
        assertEquals("Birch Court", CommunityCache.getCommunityModelById(context, 4L).getName());

        // Each call deletes every earlier row before inserting, so Lakeside alone remains; an
        // empty list leaves the table empty.
        CommunityCache.deleteOldThenInsertNew(context, List.of(community(5L, "Lakeside", "lakeside", 7)));
        assertEquals(List.of("Lakeside"), communityNames(CommunityCache.getAllOrderByPinyin(context)));
        CommunityCache.deleteOldThenInsertNew(context, new ArrayList<>());
        assertEquals(0, CommunityCache.getCommunityCount(context));
    }

    @Test
    public void aCommunityWithoutPinyinIsSortedAfterTheLetters() {
        CommunityCache.deleteOldThenInsertNew(context, List.of(
                community(1L, "Birch Court", "birchcourt", 7),
                community(2L, "#8 Yard", "#8yard", 7),
                community(3L, "New Block", null, 7),
                community(4L, "Apple Park", "applepark", 7)));

        // A null pinyin sorts after every letter pinyin but before #8yard, which begins with a
        // non-letter.
        assertEquals(List.of("Apple Park", "Birch Court", "New Block", "#8 Yard"),
                communityNames(CommunityCache.getAllOrderByPinyin(context)));
    }

    @Test
    public void organizationsRoundTripThroughTheProvider() {
        // Organizations written here are read back through AddressCache as address models, in the
        // order given.
        AccountOrganizationCache.updateAll(context, "key", List.of(org(100, "Taltevo Park Services"), org(101, "Riverside Office Tower")));

        assertEquals(List.of("Taltevo Park Services", "Riverside Office Tower"), names(AddressCache.getAll(context)));
        // Every organization here also counts as a valid workbench address, so both readers return
        // the same names.
        assertEquals(names(AddressCache.getAll(context)), names(AddressCache.getSupportWorkBenchValidAddresses(context)));
        AddressModel tower = AddressCache.getAddressById(context, 101);
        assertEquals(101, tower.getId());
        // An address read from an organization has type 1.
        assertEquals(1, tower.getType());
        assertEquals("Riverside Office Tower", tower.getName());
        // An id with no row gives null rather than throwing.
        assertNull(AddressCache.getAddressById(context, 999));

        // A new list replaces the organizations; an empty one leaves none.
        AccountOrganizationCache.updateAll(context, "key", List.of(org(102, "North Gate Residences")));
        assertEquals(List.of("North Gate Residences"), names(AddressCache.getAll(context)));
        AccountOrganizationCache.updateAll(context, "key", List.of());
        assertEquals(List.of(), names(AddressCache.getAll(context)));
    }

    @Test
    public void conversationBlackListIsReplacedAndSearchedByName() {
        ConversationBlackListCache.updateAll(context, List.of(session(1L, "O'Brien"), session(2L, "Brian"), session(3L, "Zhao Lei")));

        // A null search word returns every row.
        assertEquals(3, ConversationBlackListCache.search(context, null).size());
        // ria matches Brian only, because O'Brien contains rie, not ria.
        assertEquals(List.of(2L), ConversationBlackListCache.search(context, "ria").stream()
                .map(MessageSessionInfoDTO::getTargetId).collect(Collectors.toList()));
        // A search word containing an apostrophe still finds O'Brien.
        assertEquals("O'Brien", ConversationBlackListCache.search(context, "O'B").get(0).getName());

        ConversationBlackListCache.updateAll(context, List.of(session(4L, "Brianna")));
        assertEquals(List.of(4L), ConversationBlackListCache.search(context, "ria").stream()
                .map(MessageSessionInfoDTO::getTargetId).collect(Collectors.toList()));
        // A null list leaves the blacklist empty, so even an empty search word finds nothing.
        ConversationBlackListCache.updateAll(context, null);
        assertTrue(ConversationBlackListCache.search(context, "").isEmpty());
    }
}
