package com.taltevo.android.pay;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the payment platform's client, which is not part of this app: no payment can be
 * made here, so every order is answered unpaid (a PaymentNotifyEvent with status 1).
 */
public class ZlPayManager {
    public static final int STATUS_UNPAID = 1;
    private static final ZlPayManager INSTANCE = new ZlPayManager();

    public static ZlPayManager getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, ZlPayOrderInfoDTO order) {
        EventBus.getDefault().post(new PaymentNotifyEvent(STATUS_UNPAID, order.orderNo));
    }
}
