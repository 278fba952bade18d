/*
 * Opens property-repair and reservation cases through FlowCaseDetailTest.openCase with each
 * module's id, taps their module buttons, and checks what the module handling does. This covers
 * payment notices on the EventBus, toasts for pages the app lacks, amount and offline-payment
 * dialogs, and bill changes read back from the server. The bill helper sends its own request
 * through RestRequestManager and waits for the response, so the tests can see bill changes that
 * the detail never displays. The last test posts a WorkflowEvent for a button and checks that a
 * later tap still reaches the reservation module.
 */
package com.taltevo.android.vendor.modual.workflow.independent.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;


import com.taltevo.android.R;
import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.pay.PaymentNotifyEvent;
import com.taltevo.android.vendor.modual.task.TaskTests;
import com.taltevo.android.vendor.modual.workflow.FlowCaseDetailActivity;
import com.taltevo.android.vendor.modual.workflow.FlowCaseDetailTest;
import com.taltevo.android.vendor.modual.workflow.event.WorkflowEvent;
import com.taltevo.android.vendor.modual.workflow.rest.GetRentalBillPayInfoRequest;
import com.taltevo.android.vendor.modual.workflow.rest.GetRentalBillPayInfoV4Request;
import com.taltevo.android.vendor.module.aclink.AclinkTestsKt;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.customsp.rest.customsp.rentalv2.RentalGetRentalBillPayInfoRestResponse;
import com.taltevo.customsp.rest.customsp.rentalv2.RentalGetRentalBillPayInfoV3RestResponse;
import com.taltevo.customsp.rest.rentalv2.GetRentalBillPayInfoCommand;
import com.taltevo.rest.RestResponseBase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The module listeners, handed the buttons of their module's cases by the case detail: property
 * repair (case 5003) and reservation (case 5004, bill 401).
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleButtonListenersTest {
    /**
     * Module ids passed to openCase; the detail chooses the module's button handling from this id.
     */
    private static final long PM_TASK_MODULE = 20100;
    private static final long RENTALV2_MODULE = 40400;

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The application context is used both for string resources and as the context of the bill
     * requests.
     */
    private final Context context = TaltevoApp.getContext();

    @Before
    public void signIn() {
        AclinkTestsKt.signInUser1();
    }

    /** Sends a request of bill 401 and waits for its response. */
    private static <T extends RestResponseBase> T bill(RestRequestBase request) throws InterruptedException {
        // A holder the anonymous callback can set, because locals it captures must be effectively
        // final.
        AtomicReference<RestResponseBase> response = new AtomicReference<>();
        request.setRestCallback(new RestCallback() {
            @Override
            public boolean onRestComplete(RestRequestBase request, RestResponseBase restResponse) {
                response.set(restResponse);
                return true;
            }

            @Override
            public boolean onRestError(RestRequestBase request, int errorCode, String errorMessage) {
                // An error leaves the holder empty, so the wait below does not end on a failed
                // request.
                return false;
            }

            @Override
            public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
            }
        });
        // Queued in the request manager under this test class, and the callback above receives the
        // answer.
        RestRequestManager.addRequest(request.call(), ModuleButtonListenersTest.class);
        TestUtil.waitFor(() -> response.get() != null);
        // The caller picks T to match the request it passed; a wrong T fails with
        // ClassCastException where the result is used.
        @SuppressWarnings("unchecked") T result = (T) response.get();
        return result;
    }

    private static GetRentalBillPayInfoCommand bill401() {
        GetRentalBillPayInfoCommand cmd = new GetRentalBillPayInfoCommand();
        cmd.setId(401L);
        return cmd;
    }

    @Test
    public void confirmingTheRepairFeeWaitsOnItsPayment() throws InterruptedException {
        FlowCaseDetailActivity detail = FlowCaseDetailTest.openCase(5003, PM_TASK_MODULE).get();

        // Before any pay order, a payment notice does not concern the case.
        EventBus.getDefault().post(new PaymentNotifyEvent(0, "700301"));
        // The page is still open, so the notice was not handled as a payment of this case.
        assertFalse(detail.isFinishing());

        FlowCaseDetailTest.tapButton(detail, "Confirm fee");
        // The pay page of the order is not part of this app; the pay stand-in leaves it unpaid.
        TestUtil.waitFor(() -> context.getString(R.string.function_not_supported).equals(ShadowToast.getTextOfLatestToast()));
        // A notice with first argument 1 for the same order leaves the page open.
        EventBus.getDefault().post(new PaymentNotifyEvent(1, "700301"));
        assertFalse(detail.isFinishing());
        // Paid: the case page closes.
        EventBus.getDefault().post(new PaymentNotifyEvent(0, "700301"));
        // Checked straight after post with no looper idle, so the close is expected to have
        // happened during post.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void settingTheRepairFeeOpensItsRoute() throws InterruptedException {
        FlowCaseDetailActivity detail = FlowCaseDetailTest.openCase(5003, PM_TASK_MODULE).get();
        FlowCaseDetailTest.tapButton(detail, "Set fee");
        // The route the button opens is not in the app, so the module falls back to the
        // not-supported toast.
        assertEquals(context.getString(R.string.function_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changingTheReservationAmountChangesTheBill() throws InterruptedException {
        FlowCaseDetailActivity detail = FlowCaseDetailTest.openCase(5004, RENTALV2_MODULE).get();
        FlowCaseDetailTest.tapButton(detail, "Change amount");
        // The cast fails the test if the module shows a dialog that is not a framework
        // AlertDialog.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText amount = TestUtil.find(dialog.getWindow().getDecorView(), EditText.class, null);
        amount.setText("12.5");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Each pass sends a fresh request, because the change may reach the server after the
        // dialog has closed.
        TestUtil.waitFor(() -> {
            try {
                RentalGetRentalBillPayInfoRestResponse order = bill(new GetRentalBillPayInfoRequest(context, bill401()));
                // 12.5 typed in is expected back as 1250, so the total fee is held in hundredths:
                // 12.5 × 100 = 1250.
                return order.getResponse().getTotalFee() == 1250;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void offlinePaymentShowsHowToPay() throws InterruptedException {
        FlowCaseDetailActivity detail = FlowCaseDetailTest.openCase(5004, RENTALV2_MODULE).get();
        FlowCaseDetailTest.tapButton(detail, "Offline payment");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TaskTests.texts(dialog.getWindow().getDecorView()).contains("Pay at the front desk of Block A."));
    }

    @Test
    public void collectingAPaymentOfflineSettlesTheBill() throws InterruptedException {
        FlowCaseDetailActivity detail = FlowCaseDetailTest.openCase(5004, RENTALV2_MODULE).get();
        // An unsettled bill still has a pay URL; the later check treats a null URL as settled.
        assertTrue(((RentalGetRentalBillPayInfoV3RestResponse) bill(new GetRentalBillPayInfoV4Request(context, bill401())))
                .getResponse().getPayUrl() != null);

        FlowCaseDetailTest.tapButton(detail, "Collect payment");
        // The payment-method dialog appears asynchronously, so the wait checks both that a dialog
        // exists and that it lists Cash.
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && TaskTests.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Cash"));
        TaskTests.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cash");
        shadowOf(Looper.getMainLooper()).idle();

        TestUtil.waitFor(() -> {
            try {
                return ((RentalGetRentalBillPayInfoV3RestResponse) bill(new GetRentalBillPayInfoV4Request(context, bill401())))
                        .getResponse().getPayUrl() == null;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aButtonSentFromAnotherScreenLeavesLaterTapsToTheModule() throws InterruptedException {
        FlowCaseDetailActivity detail = FlowCaseDetailTest.openCase(5004, RENTALV2_MODULE).get();
        WorkflowEvent event = new WorkflowEvent();
        // Picks the case's Comment button; get() fails the test if the case has no such button.
        event.mFlowButtonDTO = detail.getFlowCaseDetailDto().getButtons().stream()
                .filter(button -> "Comment".equals(button.getButtonName())).findFirst().get();
        // Posted as if another screen had sent this button to the detail.
        EventBus.getDefault().post(event);

        // A tap of the user's own asks the reservation module, which asks for the amount.
        FlowCaseDetailTest.tapButton(detail, "Change amount");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A shown dialog proves that the tap went to the reservation module and not to the button
        // sent by the event.
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(TaskTests.texts(dialog.getWindow().getDecorView()).contains(context.getString(R.string.order_amount)));
    }
}
