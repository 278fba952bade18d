/*
 * Builds the route table for Router by running one braced block per route inside the static map
 * method. Each block creates a fresh ExtraTypes, passes null to setTransfer, and may list extra
 * names to be read as int, long, boolean or byte, each list given as one comma-separated string
 * split into an array. It then hands the path, a target and that ExtraTypes to Router.map. A
 * target is either a class literal, with the invoker argument null, or an anonymous MethodInvoker
 * that forwards its Context and Bundle unchanged to a static method on a feature class, with the
 * class argument null. No block reads anything another block created, and several paths are passed
 * more than once; how repeated paths combine is decided inside Router.map.
 */
package com.taltevo.android.router;

import android.content.Context;
import android.os.Bundle;

import com.taltevo.android.ads.AdsPreloadService;
import com.taltevo.android.browser.oauth.UrlHandler;
import com.taltevo.android.card.SmartCardActivity;
import com.taltevo.android.contacts.enterprisecontact.EnterpriseMemberApplyHandleFragment;
import com.taltevo.android.contacts.type.EnterpriseContactsView;
import com.taltevo.android.dispatcher.RouterByAction;
import com.taltevo.android.family.FamilyMemberApplyHandleFragment;
import com.taltevo.android.forum.bulletin.BulletinDetailActivity;
import com.taltevo.android.forum.bulletin.BulletinFragment;
import com.taltevo.android.forum.bulletin.BulletinHistoryFragment;
import com.taltevo.android.group.ClubTabFragment;
import com.taltevo.android.group.fragment.GroupManagerApplyHandleFragment;
import com.taltevo.android.group.fragment.GroupMemberApplyApproveFragment;
import com.taltevo.android.group.fragment.GroupMemberApplyHandleFragment;
import com.taltevo.android.message.conversation.ui.ConversationActivity;
import com.taltevo.android.message.notice.activity.NoticeListActivity;
import com.taltevo.android.message.session.SessionFragment;
import com.taltevo.android.modual.activity.activity.ActivityAttachmentsActivity;
import com.taltevo.android.modual.activity.fragment.ActivityEnrollDetailFragment;
import com.taltevo.android.modual.address.AddressOpenHelper;
import com.taltevo.android.modual.mine.fragment.PostAndActivityOfMineFragment;
import com.taltevo.android.modual.report.ReportActivity;
import com.taltevo.android.oa.approval.activity.ApprovalActivity;
import com.taltevo.android.oa.enterprisenotice.activity.EnterpriseNoticeDetailActivity;
import com.taltevo.android.oa.filemanager.fragment.FileManagerViewerFragment;
import com.taltevo.android.oa.meeting.activity.OAMeetingDetailActivity;
import com.taltevo.android.oa.meeting.activity.OAMinutesDetailActivity;
import com.taltevo.android.oa.punch.utils.PunchUtils;
import com.taltevo.android.oa.remind.activity.OARemindCreateActivity;
import com.taltevo.android.oa.remind.activity.OARemindShareDetailActivity;
import com.taltevo.android.sdk.widget.dialog.ShareActivity;
import com.taltevo.android.vendor.main.fragment.container.ContainerFragment;
import com.taltevo.android.vendor.modual.associationindex.fragment.AssociationIndexFragment;
import com.taltevo.android.vendor.modual.attachment.AttachmentListActivity;
import com.taltevo.android.vendor.modual.bulletinmanage.fragment.BulletinManageFragment;
import com.taltevo.android.vendor.modual.communitymap.activity.CommunityMapActivity;
import com.taltevo.android.vendor.modual.enterprisesettled.BuildingActivity;
import com.taltevo.android.vendor.modual.enterprisesettled.EnterpriseSettledBaseActivity;
import com.taltevo.android.vendor.modual.propertyrepair.CostConfirmFragment;
import com.taltevo.android.vendor.modual.propertyrepair.GoodsInfoFragment;
import com.taltevo.android.vendor.modual.propertyrepair.PaySuccessFragment;
import com.taltevo.android.vendor.modual.resourcereservation.fragment.ReserveFragment;
import com.taltevo.android.vendor.modual.workflow.SearchFlowCaseActivity;
import com.taltevo.android.vendor.modual.workflow.SearchFlowCaseResultActivity;

/**
 * Final holder for the generated mapping; it declares no fields and no constructor of its own, so
 * everything it does happens when map is called.
 */
public final class RouterMapping_application {

    /**
     * Runs straight through with no branches, loops or return value, calling Router.map once per
     * block in source order. Calling it a second time repeats every call with brand-new ExtraTypes
     * objects and new invoker instances, so anything Router.map keeps per path would see each path
     * again.
     */
    public static final void map() {
        {
            // Each route gets its own block scope so the local name extraTypes can be reused, and
            // its own new ExtraTypes, so a setter called in one block can never leak into the next
            // route's settings.
            ExtraTypes extraTypes = new ExtraTypes();
            // Every block in this file calls setTransfer with null immediately after construction
            // and before any extra names are set; the null goes straight to ExtraTypes, which
            // decides what an unset transfer means.
            extraTypes.setTransfer(null);
            // No typed extra names are declared for this path, so its ExtraTypes differs from a
            // new instance only by the null transfer set just above.
            Router.map("internal/ads/preload",
                null,
                new MethodInvoker() {
                    // The anonymous invoker holds no fields; invoke forwards both parameters as
                    // received, so a null Context or Bundle reaches AdsPreloadService.preload
                    // unchanged and any failure there surfaces from this call.
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        AdsPreloadService.preload(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            // Poster, poster default, video and video default all declare the same three extras
            // with the same types, in four independent blocks that must be kept in step by hand.
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // split(",") on a string with no comma yields a one-element array, here {"timeout"};
            // with commas, "organizationId,appId" yields {"organizationId","appId"}. String.split
            // drops only trailing empty strings, so "a,,b" would give three entries, the middle
            // one empty.
            extraTypes.setIntExtra("timeout".split(","));
            // supportSkip goes in the boolean list while action, declared next, goes in the byte
            // list; each setter here receives a one-element array.
            extraTypes.setBooleanExtra("supportSkip".split(","));
            extraTypes.setByteExtra("action".split(","));
            // The class argument is PosterAdsActivity and the invoker argument is null; in every
            // block of this file exactly one of those two arguments is null and the other is set.
            Router.map("internal/ads/poster",
                com.taltevo.android.ads.PosterAdsActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setIntExtra("timeout".split(","));
            extraTypes.setBooleanExtra("supportSkip".split(","));
            extraTypes.setByteExtra("action".split(","));
            // Same activity class and the same timeout, supportSkip and action declarations as the
            // poster path above, reached through a path with an extra default segment.
            Router.map("internal/ads/poster/default",
                com.taltevo.android.ads.PosterAdsActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setIntExtra("timeout".split(","));
            extraTypes.setBooleanExtra("supportSkip".split(","));
            extraTypes.setByteExtra("action".split(","));
            // Video variant: the target class changes to VideoAdsActivity but the extra names and
            // their int, boolean and byte types match the poster routes exactly.
            Router.map("internal/ads/video",
                com.taltevo.android.ads.VideoAdsActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setIntExtra("timeout".split(","));
            extraTypes.setBooleanExtra("supportSkip".split(","));
            extraTypes.setByteExtra("action".split(","));
            // Default video path, identical in target and extras to the video block above; adding
            // an extra to one of these four ad routes means editing all four.
            Router.map("internal/ads/video/default",
                com.taltevo.android.ads.VideoAdsActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // No typed extras are declared; FragmentLaunch is given as a class literal rather than
            // through an invoker.
            Router.map("internal/activity/fragmentlaunch",
                com.taltevo.android.base.FragmentLaunch.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // declareFlag is declared as a byte; the later block for the same browser/i path
            // declares it as a byte too, plus a boolean key_is_top_padding.
            extraTypes.setByteExtra("declareFlag".split(","));
            // First of two blocks for browser/i: this one passes an invoker calling
            // UrlHandler.redirect, the later one passes WebViewFragment as a class. Both calls
            // reach Router.map, this one first, and which one takes effect for the path is settled
            // there.
            Router.map("browser/i",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        UrlHandler.redirect(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Unlike browser/i, this path declares no typed extras and forwards to UrlHandler.open
            // instead of UrlHandler.redirect.
            Router.map("browser/e",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        UrlHandler.open(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            // Second registration for browser/i, built from a separate ExtraTypes that adds
            // key_is_top_padding as boolean to the declareFlag byte used by the first.
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setBooleanExtra("key_is_top_padding".split(","));
            extraTypes.setByteExtra("declareFlag".split(","));
            // Class target this time; WebViewFragment is written fully qualified because it is not
            // among the imports.
            Router.map("browser/i",
                com.taltevo.android.browser.ui.WebViewFragment.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Forwards to SmartCardActivity.actionActivity with no typed extras; any values the
            // target needs must already be in the Bundle under their own types.
            Router.map("smart-card/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        SmartCardActivity.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // The fragment class supplies a static actionActivity taking a Context and Bundle,
            // which is the shape every invoker in this file calls.
            Router.map("enterprise/member-apply",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        EnterpriseMemberApplyHandleFragment.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Two long names; the enterprise-contact/index block below declares the identical list
            // and forwards to the same EnterpriseContactsView.actionActivity, so the two paths
            // differ only in their strings.
            extraTypes.setLongExtra("organizationId,appId".split(","));
            Router.map("enterprise/contact",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        EnterpriseContactsView.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("organizationId,appId".split(","));
            // Alias of enterprise/contact built from its own ExtraTypes; changing the long names
            // on one path does not change them on the other.
            Router.map("enterprise-contact/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        EnterpriseContactsView.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Starts a long run of paths that forward to static methods on RouterByAction, one
            // method per path, with a few methods reached from two paths.
            Router.map("action/none",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionNone(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Forwards to RouterByAction.actionUnsupport; note the method name has no hyphen
            // although the path has one, so search by method name, not by path.
            Router.map("action/un-support",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionUnsupport(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // No typed extras; the launcher path passes its Bundle untouched to actionNavigation.
            Router.map("launcher/navigation",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionNavigation(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // userId is the only declared name, read as long.
            extraTypes.setLongExtra("userId".split(","));
            Router.map("user/d",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionUserDetail(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Two longs, familyId and inviterId; the group/d block below uses the same pattern
            // with groupId in place of familyId.
            extraTypes.setLongExtra("familyId,inviterId".split(","));
            Router.map("family/d",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionFamilyDetails(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("groupId,inviterId".split(","));
            // privateFlag is declared as byte here, while the group/list block declares a key with
            // the same name as int; each route's ExtraTypes is independent, so the same name can
            // carry a different type per path.
            extraTypes.setByteExtra("privateFlag".split(","));
            Router.map("group/d",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionGroupDetails(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // No typed extras are declared for the download action.
            Router.map("action/download",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionDownloadApp(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Three long names; split yields an array of length 3, and the same list appears on
            // the activity/d and activity/detail class routes.
            extraTypes.setLongExtra("forumId,topicId,activityId".split(","));
            Router.map("activity/check-in",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionActivityCheckIn(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Four long names in one string, giving a four-element array; message/notice-list
            // later declares exactly the same four.
            extraTypes.setLongExtra("dstChannelId,srcChannelId,senderUid,categoryId".split(","));
            Router.map("message/open-session",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionOpenSession(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Only dstChannelId is declared, the first of the four names used by
            // message/open-session.
            extraTypes.setLongExtra("dstChannelId".split(","));
            Router.map("message/send",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionSendMessage(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("forumEntryId".split(","));
            // indexFlag is a boolean here, while the later class-target block for post/index
            // declares key_index as its boolean instead; the two blocks also pass different
            // targets for the same path.
            extraTypes.setBooleanExtra("indexFlag".split(","));
            // First of two blocks for post/index; this one passes an invoker for
            // RouterByAction.actionPostIndex, the later one passes InfoFlowFragment as a class.
            Router.map("post/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionPostIndex(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Seven names all go into the long list, so split produces a seven-element array whose
            // order follows the string.
            extraTypes.setLongExtra("forumId,contentCategory,actionCategory,organizationId,communityId,embeddedAppId,excludeCategories".split(","));
            Router.map("post/list-by-category",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionPostByCategory(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // No typed extras are declared for dialing.
            Router.map("action/dial",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionPhoneCall(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // No typed extras are declared; the whole Bundle is handed on to actionLaunchIntent as
            // received.
            Router.map("action/launch-intent",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionLaunchIntent(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // type and parentId are both declared long; the later service-alliance/index class
            // block repeats them and adds a boolean key_index.
            extraTypes.setLongExtra("type,parentId".split(","));
            // First of two blocks for service-alliance/index: an invoker here,
            // NewServiceAllianceFragment as a class later.
            Router.map("service-alliance/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionServiceAllianceIndex(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // The main path forwards to actionServiceAlliance, a different method from the
            // actionServiceAllianceIndex used by the index path above.
            Router.map("service-alliance/main",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionServiceAlliance(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // privateFlag is an int here, not the byte declared on group/d.
            extraTypes.setIntExtra("privateFlag".split(","));
            Router.map("group/list",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionGroups(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // No typed extras are declared for listing public groups.
            Router.map("group/list-all-public",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionListPublicGroups(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Six int names in one string, split into six entries; access-control/index below
            // declares the identical six and calls the same method.
            extraTypes.setIntExtra("isSupportSmart,isSupportQR,isSupportKeyShowing,isHighlight,isSupportFace,isSupportLongRange".split(","));
            Router.map("access-control/main",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionAccessControl(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setIntExtra("isSupportSmart,isSupportQR,isSupportKeyShowing,isHighlight,isSupportFace,isSupportLongRange".split(","));
            // Alias of access-control/main with its own ExtraTypes copy of the six int names.
            Router.map("access-control/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionAccessControl(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Forwards to actionAParkbus; community-bus/index below forwards to the same method
            // with the same empty extra declarations.
            Router.map("access-control/parkbus",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionAParkbus(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Second path for actionAParkbus, written as a separate block rather than sharing the
            // one above.
            Router.map("community-bus/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionAParkbus(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Forwards to actionRemoteOpenDoor, a different method from the actionAccessControl
            // used by access-control/index.
            Router.map("access-control2/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionRemoteOpenDoor(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Face paths split into two methods: the index path calls actionFacephoto and the home
            // path below calls actionShotFacePhoto.
            Router.map("face-recognition/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionFacephoto(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            Router.map("face-recognition/home",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionShotFacePhoto(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // scope is declared int and categoryId long, spread over two setters because they have
            // different types.
            extraTypes.setIntExtra("scope".split(","));
            extraTypes.setLongExtra("categoryId".split(","));
            Router.map("activity/list-nearby",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionActivities(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Five int names plus a long categoryId; the later class-target block for
            // activity/index declares the same two lists. activity/list-by-tags uses the same five
            // names but as byte.
            extraTypes.setIntExtra("scope,publishPrivilege,livePrivilege,listStyle,style".split(","));
            extraTypes.setLongExtra("categoryId".split(","));
            // First of two blocks for activity/index, passing an invoker; the later one passes
            // ActivitiesScrollableTabFragment as a class.
            Router.map("activity/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionActivityIndex(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // No typed extras are declared; the path forwards to actionOfflineWebApp.
            Router.map("browser/nar",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionOfflineWebApp(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Three long names, appId, resourceTypeId and communityId; the later class-target
            // blocks for the same two paths declare only resourceTypeId and appId.
            extraTypes.setLongExtra("appId,resourceTypeId,communityId".split(","));
            // Five byte names including invoiceEntryFlag; the later class-target blocks for
            // resource-reservation/list and /index declare only the first four of these.
            extraTypes.setByteExtra("pageType,communityFilterFlag,payMode,limitCommunityFlag,invoiceEntryFlag".split(","));
            // First of two blocks for resource-reservation/list; ResourceTransferPageFragment is
            // passed for the same path later.
            Router.map("resource-reservation/list",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionResourceReservation(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("appId,resourceTypeId,communityId".split(","));
            extraTypes.setByteExtra("pageType,communityFilterFlag,payMode,limitCommunityFlag,invoiceEntryFlag".split(","));
            // Same extras and method as resource-reservation/list above; this path is also passed
            // again later with a class target.
            Router.map("resource-reservation/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionResourceReservation(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Official activities declare only categoryId, as long.
            extraTypes.setLongExtra("categoryId".split(","));
            Router.map("activity/list-official",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionOfficialActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // No typed extras are declared for the auth path.
            Router.map("access/auth",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionNeedAuth(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // organizationId and appId as long; vehicle-release/index below repeats the list and
            // the method, and a later block passes vehicle-release/index again with
            // VehicleReleaseActivity as its class.
            extraTypes.setLongExtra("organizationId,appId".split(","));
            Router.map("park-service/vehicle-release",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionVehicleRelease(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("organizationId,appId".split(","));
            // First of two blocks for vehicle-release/index; this one uses the invoker, the later
            // one the class.
            Router.map("vehicle-release/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionVehicleRelease(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("categoryId".split(","));
            // scope, publishPrivilege, livePrivilege, listStyle and style are declared byte here,
            // whereas activity/index declares the same five names as int.
            extraTypes.setByteExtra("scope,publishPrivilege,livePrivilege,listStyle,style".split(","));
            Router.map("activity/list-by-tags",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionActivityByTags(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // No typed extras are declared for the remote access path.
            Router.map("access-control/remote",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionAccessRemote(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Only organizationId is declared, as long; approval/index below is an alias with its
            // own copy.
            extraTypes.setLongExtra("organizationId".split(","));
            Router.map("approval/list",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionApprovalList(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Alias of approval/list, calling the same actionApprovalList.
            extraTypes.setLongExtra("organizationId".split(","));
            Router.map("approval/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionApprovalList(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // tabIndex is the int extra and organizationId, appId the long ones; work-report/index
            // declares the same.
            extraTypes.setIntExtra("tabIndex".split(","));
            extraTypes.setLongExtra("organizationId,appId".split(","));
            Router.map("work-report/main",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionWorkReport(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setIntExtra("tabIndex".split(","));
            // Alias of work-report/main with separately built but matching declarations.
            extraTypes.setLongExtra("organizationId,appId".split(","));
            Router.map("work-report/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionWorkReport(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Three long ids, reportId, reportValId and organizationId, in that order.
            extraTypes.setLongExtra("reportId,reportValId,organizationId".split(","));
            Router.map("work-report/details",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionWorkReportDetail(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("organizationId".split(","));
            // Only organizationId as long; the file-management main and index paths share
            // actionFileManager.
            Router.map("file-management/main",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionFileManager(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("organizationId".split(","));
            // Index alias for file management.
            Router.map("file-management/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionFileManager(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("organizationId".split(","));
            // enterprise-bulletin main and index both forward to actionEnterpriseNoticeMain with
            // organizationId as long.
            Router.map("enterprise-bulletin/main",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionEnterpriseNoticeMain(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("organizationId".split(","));
            Router.map("enterprise-bulletin/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionEnterpriseNoticeMain(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("organizationId".split(","));
            // remind main and index both forward to actionOARemindMain with organizationId as
            // long.
            Router.map("remind/main",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionOARemindMain(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("organizationId".split(","));
            Router.map("remind/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionOARemindMain(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("organizationId".split(","));
            // payslip-list and salary/index share actionSalaryMain and the long organizationId.
            Router.map("salary/payslip-list",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionSalaryMain(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("organizationId".split(","));
            Router.map("salary/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionSalaryMain(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // payslipDetailId and organizationId as long; this path uses actionSalaryDetail rather
            // than the list method.
            extraTypes.setLongExtra("payslipDetailId,organizationId".split(","));
            Router.map("salary/payslip-detail",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionSalaryDetail(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("organizationId".split(","));
            // meeting-main and meeting-reservation/index share actionMeetingMain.
            Router.map("meeting-reservation/meeting-main",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionMeetingMain(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("organizationId".split(","));
            Router.map("meeting-reservation/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionMeetingMain(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("organizationId".split(","));
            // Video conference also declares only organizationId as long.
            Router.map("video-conference/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionVideoConference(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // itemShowNum is the int extra; app-management/more below declares it too.
            extraTypes.setIntExtra("itemShowNum".split(","));
            // layoutId and groupId as long; the more path declares only groupId.
            extraTypes.setLongExtra("layoutId,groupId".split(","));
            Router.map("app-management/all",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionAppManagementAll(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setIntExtra("itemShowNum".split(","));
            extraTypes.setLongExtra("groupId".split(","));
            Router.map("app-management/more",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionAppManagementMore(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // type is declared int for this path, while attendance/punchClockTool declares a type
            // extra as byte and service-alliance/index declares one as long.
            extraTypes.setIntExtra("type".split(","));
            Router.map("third-party/openWXMiniApp",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        RouterByAction.actionOpenWeChatMiniProgram(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Leaves RouterByAction and forwards to the fragment class's own actionActivity; no
            // typed extras are declared.
            Router.map("family/member-apply",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        FamilyMemberApplyHandleFragment.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // post/d and post/detail both pass PostDetailActivity with forumId and topicId as
            // long.
            extraTypes.setLongExtra("forumId,topicId".split(","));
            Router.map("post/d",
                com.taltevo.android.forum.activity.PostDetailActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Alias of post/d with its own ExtraTypes.
            extraTypes.setLongExtra("forumId,topicId".split(","));
            Router.map("post/detail",
                com.taltevo.android.forum.activity.PostDetailActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Five long names for the editor, with visibleRegionType as the single byte extra
            // declared on the next line.
            extraTypes.setLongExtra("forumId,actionCategory,contentCategory,visibleRegionId,embedAppId".split(","));
            extraTypes.setByteExtra("visibleRegionType".split(","));
            Router.map("post/new",
                com.taltevo.android.forum.activity.PostEditorActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // bulletinId and communityId as long.
            extraTypes.setLongExtra("bulletinId,communityId".split(","));
            Router.map("bulletin/detail",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        BulletinDetailActivity.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // bulletin/index and bulletin/history both declare communityId and appId as long but
            // forward to different fragment classes.
            extraTypes.setLongExtra("communityId,appId".split(","));
            Router.map("bulletin/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        BulletinFragment.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // History path forwards to BulletinHistoryFragment.actionActivity.
            extraTypes.setLongExtra("communityId,appId".split(","));
            Router.map("bulletin/history",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        BulletinHistoryFragment.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // isGuild as int and key_index as boolean; the invoker block below for the same
            // group/index path declares only isGuild.
            extraTypes.setIntExtra("isGuild".split(","));
            extraTypes.setBooleanExtra("key_index".split(","));
            // First of two blocks for group/index: ClubTabFragment as a class here, then
            // ClubTabFragment.actionActivity through an invoker. The class is written fully
            // qualified although it is also imported; both forms name the same class.
            Router.map("group/index",
                com.taltevo.android.group.ClubTabFragment.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setIntExtra("isGuild".split(","));
            // Second block for group/index, passing an invoker; Router.map receives both blocks
            // for this path in this order.
            Router.map("group/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        ClubTabFragment.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Manager applications forward to GroupManagerApplyHandleFragment.
            Router.map("group/manager-apply",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        GroupManagerApplyHandleFragment.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // group/member-apply forwards to GroupMemberApplyApproveFragment, not to
            // GroupMemberApplyHandleFragment; that one is reached from group/invite-apply below.
            Router.map("group/member-apply",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        GroupMemberApplyApproveFragment.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // group/invite-apply is the path that reaches GroupMemberApplyHandleFragment.
            Router.map("group/invite-apply",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        GroupMemberApplyHandleFragment.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // type and intentFlag as int, id as long on the next line, and back2main as boolean,
            // so this single route uses three of the four typed setters.
            extraTypes.setIntExtra("type,intentFlag".split(","));
            extraTypes.setLongExtra("id".split(","));
            extraTypes.setBooleanExtra("back2main".split(","));
            Router.map("conversation/open",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        // Calls ConversationActivity.conversation, one of the few invokers whose
                        // static method is not named actionActivity.
                        ConversationActivity.conversation(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Same four long names as message/open-session, but the target is
            // NoticeListActivity.actionActivity rather than a RouterByAction method.
            extraTypes.setLongExtra("dstChannelId,srcChannelId,senderUid,categoryId".split(","));
            Router.map("message/notice-list",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        NoticeListActivity.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // No typed extras are declared; the message index forwards to SessionFragment.
            Router.map("message/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        SessionFragment.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // activityId alone, as long.
            extraTypes.setLongExtra("activityId".split(","));
            Router.map("activity/attachment",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        ActivityAttachmentsActivity.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // activity/d and activity/detail pass ActivityDetailActivity with forumId, topicId and
            // activityId as long.
            extraTypes.setLongExtra("forumId,topicId,activityId".split(","));
            Router.map("activity/d",
                com.taltevo.android.modual.activity.activity.ActivityDetailActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Alias of activity/d.
            extraTypes.setLongExtra("forumId,topicId,activityId".split(","));
            Router.map("activity/detail",
                com.taltevo.android.modual.activity.activity.ActivityDetailActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Enroll detail declares activityId as long and forwards to
            // ActivityEnrollDetailFragment.
            extraTypes.setLongExtra("activityId".split(","));
            Router.map("activity/enroll-detail",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        ActivityEnrollDetailFragment.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // address/list and address/index both forward to AddressOpenHelper.actionActivity with
            // no typed extras.
            Router.map("address/list",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        AddressOpenHelper.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            Router.map("address/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        AddressOpenHelper.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // organizationId as long; the class is named fully qualified since it is not imported.
            extraTypes.setLongExtra("organizationId".split(","));
            Router.map("address/join-organization",
                com.taltevo.android.modual.address.JoinOrganizationActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // park-service/hot-line and hot-line/index both pass HotlinesActivity with no typed
            // extras.
            Router.map("park-service/hot-line",
                com.taltevo.android.modual.hotlines.HotlinesActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            Router.map("hot-line/index",
                com.taltevo.android.modual.hotlines.HotlinesActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Class target with no typed extras.
            Router.map("user-apply/index",
                com.taltevo.android.modual.mine.fragment.EnrollOfMineActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // user-collection/index calls actionActivity while user-publish/index below calls
            // actionFavActivity on the same fragment class; that pairing is what is written here.
            Router.map("user-collection/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        PostAndActivityOfMineFragment.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Reaches PostAndActivityOfMineFragment.actionFavActivity.
            Router.map("user-publish/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        PostAndActivityOfMineFragment.actionFavActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Key names are passed exactly as written, underscores included; target_id is long,
            // unlike the camelCase ids elsewhere.
            extraTypes.setLongExtra("target_id".split(","));
            // feedback_type and target_type as byte.
            extraTypes.setByteExtra("feedback_type,target_type".split(","));
            Router.map("report/detail",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        ReportActivity.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // No typed extras for opening another app.
            Router.map("third-party/openApp",
                com.taltevo.android.modual.thirdparty.ThirdPartyOpenAppActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // approvalId and sourceId as long. ApprovalActivity is passed here as a class, and
            // form/create below reaches the same class through its static actionActivity with a
            // different pair of long names.
            extraTypes.setLongExtra("approvalId,sourceId".split(","));
            Router.map("approval/create",
                com.taltevo.android.oa.approval.activity.ApprovalActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // sourceId and ownerId as long for forms, differing from approval/create by ownerId in
            // place of approvalId.
            extraTypes.setLongExtra("sourceId,ownerId".split(","));
            Router.map("form/create",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        ApprovalActivity.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // appId and organizationId as long, given in the reverse order to most other blocks;
            // order only affects the array, not which names are declared.
            extraTypes.setLongExtra("appId,organizationId".split(","));
            Router.map("moments/index",
                com.taltevo.android.oa.associates.activity.OAAssociatesMainActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // showListEntry is declared long together with the two ids.
            extraTypes.setLongExtra("bulletinId,organizationId,showListEntry".split(","));
            // showType is the only byte extra.
            extraTypes.setByteExtra("showType".split(","));
            Router.map("enterprise-bulletin/detail",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        EnterpriseNoticeDetailActivity.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // fileSize as long and operationType as byte on the next line.
            extraTypes.setLongExtra("fileSize".split(","));
            extraTypes.setByteExtra("operationType".split(","));
            Router.map("file-management/preview-details",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        // The invoker calls launcherFragment, not actionActivity, on
                        // FileManagerViewerFragment.
                        FileManagerViewerFragment.launcherFragment(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // organizationId and meetingReservationId as long; the record path below swaps in
            // meetingRecordId.
            extraTypes.setLongExtra("organizationId,meetingReservationId".split(","));
            Router.map("meeting-reservation/meeting-detail",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        OAMeetingDetailActivity.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Minutes detail forwards to OAMinutesDetailActivity with organizationId and
            // meetingRecordId as long.
            extraTypes.setLongExtra("organizationId,meetingRecordId".split(","));
            Router.map("meeting-reservation/meeting-recordDetail",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        OAMinutesDetailActivity.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // attendance/punch and attendance/index both pass PunchActivity with organizationId
            // and appId as long.
            extraTypes.setLongExtra("organizationId,appId".split(","));
            Router.map("attendance/punch",
                com.taltevo.android.oa.punch.activity.PunchActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Alias of attendance/punch.
            extraTypes.setLongExtra("organizationId,appId".split(","));
            Router.map("attendance/index",
                com.taltevo.android.oa.punch.activity.PunchActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Three longs, including date, so a date for this route is declared as a long value.
            extraTypes.setLongExtra("organizationId,userId,date".split(","));
            Router.map("attendance/punchClockRecord",
                com.taltevo.android.oa.punch.activity.PunchRecordActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // type as byte; PunchUtils.actionpunchClockTool is called with its lower-case p
            // spelling exactly as declared.
            extraTypes.setByteExtra("type".split(","));
            Router.map("attendance/punchClockTool",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        PunchUtils.actionpunchClockTool(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // remindId and organizationId as long.
            extraTypes.setLongExtra("remindId,organizationId".split(","));
            Router.map("remind/create",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        OARemindCreateActivity.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Share detail adds remindUserId between remindId and organizationId, giving a
            // three-element long array.
            extraTypes.setLongExtra("remindId,remindUserId,organizationId".split(","));
            Router.map("remind/share-detail",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        OARemindShareDetailActivity.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // park-service/wifi and wifi/index both pass WifiConnectActivity with no typed extras.
            Router.map("park-service/wifi",
                com.taltevo.android.plugin.wifi.WifiConnectActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            Router.map("wifi/index",
                com.taltevo.android.plugin.wifi.WifiConnectActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // ShareActivity exposes a static action method rather than actionActivity, and that is
            // what the invoker calls.
            Router.map("share/default",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        ShareActivity.action(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // native/scan and scan/index both pass CaptureActivity with no typed extras.
            Router.map("native/scan",
                com.taltevo.android.support.qrcode.CaptureActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            Router.map("scan/index",
                com.taltevo.android.support.qrcode.CaptureActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Login path passes LogonActivity with no typed extras.
            Router.map("login/index",
                com.taltevo.android.user.account.LogonActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Second block for activity/index, matching the earlier invoker block's int and long
            // lists but passing ActivitiesScrollableTabFragment as the class.
            extraTypes.setIntExtra("scope,publishPrivilege,livePrivilege,listStyle,style".split(","));
            extraTypes.setLongExtra("categoryId".split(","));
            Router.map("activity/index",
                com.taltevo.android.vendor.main.fragment.ActivitiesScrollableTabFragment.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Second block for post/index; it declares key_index as boolean where the earlier
            // invoker block declared indexFlag, and both declare forumEntryId as long.
            extraTypes.setLongExtra("forumEntryId".split(","));
            extraTypes.setBooleanExtra("key_index".split(","));
            Router.map("post/index",
                com.taltevo.android.vendor.main.fragment.InfoFlowFragment.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // containerType as int; the next block passes the same path and extras with an invoker
            // instead of the class.
            extraTypes.setIntExtra("containerType".split(","));
            Router.map("container/index",
                com.taltevo.android.vendor.main.fragment.container.ContainerFragment.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Second block for container/index, forwarding to ContainerFragment.actionActivity;
            // the same class was given fully qualified as the class target just above.
            extraTypes.setIntExtra("containerType".split(","));
            Router.map("container/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        ContainerFragment.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // access-control/mykeys and access-control1/index both pass MykeyActivity with no
            // typed extras.
            Router.map("access-control/mykeys",
                com.taltevo.android.vendor.modual.accesscontrol.customization.MykeyActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            Router.map("access-control1/index",
                com.taltevo.android.vendor.modual.accesscontrol.customization.MykeyActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // appId as long and sceneType as byte for the monitor activity.
            extraTypes.setLongExtra("appId".split(","));
            extraTypes.setByteExtra("sceneType".split(","));
            Router.map("access-control3/index",
                com.taltevo.android.vendor.modual.accesscontrol.monitor.MonitorActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Class target with no typed extras.
            Router.map("access-control/keys",
                com.taltevo.android.vendor.modual.accesscontrol.userside.KeysActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // versionCode declared as long.
            extraTypes.setLongExtra("versionCode".split(","));
            Router.map("association/main",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        AssociationIndexFragment.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // ownerId and businessType as long; attachment details forward to
            // AttachmentListActivity.
            extraTypes.setLongExtra("ownerId,businessType".split(","));
            Router.map("attachment/detail",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        AttachmentListActivity.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Class target with no typed extras.
            Router.map("attendance/approval",
                com.taltevo.android.vendor.modual.attendanceapproval.MyAttendanceApprovalActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // bulletin/own-by-org forwards to BulletinManageFragment with no typed extras.
            Router.map("bulletin/own-by-org",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        BulletinManageFragment.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // categoryId as long for the exchange hall.
            extraTypes.setLongExtra("categoryId".split(","));
            Router.map("park-service/exchange-hall",
                com.taltevo.android.vendor.modual.communicationhall.CommunicationHallActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // park-service/enterprises and park-enterprises/index both pass
            // CommunityEnterprisesActivity with no typed extras.
            Router.map("park-service/enterprises",
                com.taltevo.android.vendor.modual.communityenterprise.CommunityEnterprisesActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            Router.map("park-enterprises/index",
                com.taltevo.android.vendor.modual.communityenterprise.CommunityEnterprisesActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // community-map/main passes CommunityMapActivity as a class, while community-map/index
            // below reaches the same class through its static actionActivity.
            Router.map("community-map/main",
                com.taltevo.android.vendor.modual.communitymap.activity.CommunityMapActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Invoker form for the map index path.
            Router.map("community-map/index",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        CommunityMapActivity.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // communityId and categoryId as long; BuildingActivity is imported, so the simple name
            // is used in the class literal.
            extraTypes.setLongExtra("communityId,categoryId".split(","));
            Router.map("park-service/settle-building-list",
                BuildingActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("categoryId".split(","));
            // limitCommunityFlag as byte here and in the park-settle/index alias below, with
            // categoryId as long in both.
            extraTypes.setByteExtra("limitCommunityFlag".split(","));
            Router.map("park-service/settle",
                EnterpriseSettledBaseActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("categoryId".split(","));
            extraTypes.setByteExtra("limitCommunityFlag".split(","));
            // Alias of park-service/settle passing the same imported
            // EnterpriseSettledBaseActivity.
            Router.map("park-settle/index",
                EnterpriseSettledBaseActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // forumId, categoryId and parentId as long, with type as byte on the next line.
            extraTypes.setLongExtra("forumId,categoryId,parentId".split(","));
            extraTypes.setByteExtra("type".split(","));
            Router.map("park-service/maker-zone",
                com.taltevo.android.vendor.modual.hackerspace.HackerSpaceActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // community-news/d and news-feed/detail both pass NewsInDetailActivity with no typed
            // extras.
            Router.map("community-news/d",
                com.taltevo.android.vendor.modual.newsfeed.NewsInDetailActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            Router.map("news-feed/detail",
                com.taltevo.android.vendor.modual.newsfeed.NewsInDetailActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("categoryId".split(","));
            // park-service/news-feed passes NewsListActivity, while the news-feed/index path below
            // passes NewsFlashListActivity, the same class as park-service/newsflash.
            Router.map("park-service/news-feed",
                com.taltevo.android.vendor.modual.newsfeed.NewsListActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("categoryId".split(","));
            // categoryId as long for the newsflash list.
            Router.map("park-service/newsflash",
                com.taltevo.android.vendor.modual.newsflash.NewsFlashListActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("categoryId".split(","));
            // news-feed/index is written with NewsFlashListActivity, matching
            // park-service/newsflash above.
            Router.map("news-feed/index",
                com.taltevo.android.vendor.modual.newsflash.NewsFlashListActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // appId and resourceTypeId as long and searchCarFlag as byte; parking/query,
            // parking-recharge and parking/index all declare these and pass ParkActivity.
            extraTypes.setLongExtra("appId,resourceTypeId".split(","));
            extraTypes.setByteExtra("searchCarFlag".split(","));
            Router.map("parking/query",
                com.taltevo.android.vendor.modual.park.ParkActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("appId,resourceTypeId".split(","));
            extraTypes.setByteExtra("searchCarFlag".split(","));
            // Second of three paths for ParkActivity.
            Router.map("park-service/parking-recharge",
                com.taltevo.android.vendor.modual.park.ParkActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("appId,resourceTypeId".split(","));
            extraTypes.setByteExtra("searchCarFlag".split(","));
            // Third path for ParkActivity, again with separately built but matching declarations.
            Router.map("parking/index",
                com.taltevo.android.vendor.modual.park.ParkActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("orderId".split(","));
            // orderId as long; the month-card and temp-fee status paths pass different result
            // activities.
            Router.map("parking/monthCardRechargeStatus",
                com.taltevo.android.vendor.modual.park.recharge.CardRechargeResultActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("orderId".split(","));
            // Temp fee status passes TempCardRechargeResultActivity with orderId as long.
            Router.map("parking/tempFeeStatus",
                com.taltevo.android.vendor.modual.park.tempcard.TempCardRechargeResultActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // namespaceId as int, taskId and ownerId as long, submitType as byte; goodsinfo below
            // declares the first two but has no submitType.
            extraTypes.setIntExtra("namespaceId".split(","));
            extraTypes.setLongExtra("taskId,ownerId".split(","));
            extraTypes.setByteExtra("submitType".split(","));
            Router.map("property-repair/costconfirm",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        CostConfirmFragment.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setIntExtra("namespaceId".split(","));
            extraTypes.setLongExtra("taskId,ownerId".split(","));
            // Same int and long declarations as costconfirm, without the byte list.
            Router.map("property-repair/goodsinfo",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        GoodsInfoFragment.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // No typed extras for the payment success page.
            Router.map("property-repair/paysuccess",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        PaySuccessFragment.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("orderId".split(","));
            // orderId as long for order confirmation.
            Router.map("resource-reservation/confirmorder",
                com.taltevo.android.vendor.modual.resourcereservation.activity.OrderConfirmActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("orderId".split(","));
            // First block for resource-reservation/detail, passing
            // resourcereservation.activity.OrderDetailActivity; a later block passes a different
            // class with the same simple name from the vipparking package for this same path, so
            // both are written fully qualified.
            Router.map("resource-reservation/detail",
                com.taltevo.android.vendor.modual.resourcereservation.activity.OrderDetailActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("rentalSiteID".split(","));
            // rentalSiteID as long, capital ID spelling included; booking-v2 below declares it the
            // same way.
            Router.map("resource-reservation/booking",
                com.taltevo.android.vendor.modual.resourcereservation.activity.ResourceReserveActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("rentalSiteID".split(","));
            // booking-v2 forwards to ReserveFragment.actionActivity while booking above passes
            // ResourceReserveActivity as a class.
            Router.map("resource-reservation/booking-v2",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        ReserveFragment.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // resourceTypeId and appId as long, without the communityId that the earlier invoker
            // block for this path declared.
            extraTypes.setLongExtra("resourceTypeId,appId".split(","));
            // Four byte names, leaving out the invoiceEntryFlag that the earlier invoker blocks
            // for resource-reservation/list and /index declared.
            extraTypes.setByteExtra("pageType,communityFilterFlag,payMode,limitCommunityFlag".split(","));
            Router.map("resource-reservation/list",
                com.taltevo.android.vendor.modual.resourcereservation.fragment.ResourceTransferPageFragment.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("resourceTypeId,appId".split(","));
            extraTypes.setByteExtra("pageType,communityFilterFlag,payMode,limitCommunityFlag".split(","));
            // Second block for resource-reservation/index, passing ResourceTransferPageFragment as
            // a class.
            Router.map("resource-reservation/index",
                com.taltevo.android.vendor.modual.resourcereservation.fragment.ResourceTransferPageFragment.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("orderId".split(","));
            // Second block for resource-reservation/detail, passing vipparking.OrderDetailActivity
            // with the same long orderId; Router.map receives this after the first block for the
            // path.
            Router.map("resource-reservation/detail",
                com.taltevo.android.vendor.modual.resourcereservation.vipparking.OrderDetailActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // search/main and search/index both pass SearchActivity with no typed extras.
            Router.map("search/main",
                com.taltevo.android.vendor.modual.search.SearchActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            Router.map("search/index",
                com.taltevo.android.vendor.modual.search.SearchActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Class target with no typed extras for comments.
            Router.map("service-alliance/comment",
                com.taltevo.android.vendor.modual.servicealliance.activity.CommentActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("eventId".split(","));
            // eventId as long for the event detail.
            Router.map("yellow-page/eventDetail",
                com.taltevo.android.vendor.modual.servicealliance.activity.ServiceAllianceEventDetailActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // type and parentId as long, as on the earlier invoker block for this path, plus
            // key_index as boolean on the next line.
            extraTypes.setLongExtra("type,parentId".split(","));
            extraTypes.setBooleanExtra("key_index".split(","));
            // Second block for service-alliance/index, passing NewServiceAllianceFragment as the
            // class.
            Router.map("service-alliance/index",
                com.taltevo.android.vendor.modual.servicealliance.fragment.NewServiceAllianceFragment.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // organizationId and appId as long; vehiclerelease/create has no hyphen, unlike
            // vehicle-release/index below.
            extraTypes.setLongExtra("organizationId,appId".split(","));
            Router.map("vehiclerelease/create",
                com.taltevo.android.vendor.modual.vehiclerelease.VehicleReleaseActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("organizationId,appId".split(","));
            // Second block for vehicle-release/index, passing VehicleReleaseActivity as a class
            // after the earlier invoker block.
            Router.map("vehicle-release/index",
                com.taltevo.android.vendor.modual.vehiclerelease.VehicleReleaseActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // flowCaseId and moduleId as long; workflow/detail below declares the same pair but
            // passes FlowCaseSimpleDetailActivity instead of FlowCaseDetailActivity.
            extraTypes.setLongExtra("flowCaseId,moduleId".split(","));
            Router.map("workflow/toDealDetail",
                com.taltevo.android.vendor.modual.workflow.FlowCaseDetailActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // Same long pair as toDealDetail, different target class.
            extraTypes.setLongExtra("flowCaseId,moduleId".split(","));
            Router.map("workflow/detail",
                com.taltevo.android.vendor.modual.workflow.FlowCaseSimpleDetailActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // workflow/tasks and workflow/index both pass MyTaskActivity with no typed extras.
            Router.map("workflow/tasks",
                com.taltevo.android.vendor.modual.workflow.MyTaskActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            Router.map("workflow/index",
                com.taltevo.android.vendor.modual.workflow.MyTaskActivity.class,
                null,
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            // sourceType as int, module_id and organization_id as long with underscores, and
            // searchType as byte; the search-result block below uses camelCase moduleId instead.
            extraTypes.setIntExtra("sourceType".split(","));
            extraTypes.setLongExtra("module_id,organization_id".split(","));
            extraTypes.setByteExtra("searchType".split(","));
            Router.map("workflow/search",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        SearchFlowCaseActivity.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
        {
            ExtraTypes extraTypes = new ExtraTypes();
            extraTypes.setTransfer(null);
            extraTypes.setLongExtra("moduleId".split(","));
            // moduleId as long and flowCaseSearchType as byte; this is the last route passed to
            // Router.map by this method.
            extraTypes.setByteExtra("flowCaseSearchType".split(","));
            Router.map("workflow/search-result",
                null,
                new MethodInvoker() {
                    @Override
                    public void invoke(Context context, Bundle extras) {
                        SearchFlowCaseResultActivity.actionActivity(context, extras);
                    }
                },
                extraTypes
            );
        }
    }
}
