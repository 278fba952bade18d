/*
 * Maps the numeric code of a personal-center entry to the action class that handles it. Each
 * constant holds a byte code and an AccountBaseAction subclass, and fromCode finds the constant
 * for an incoming integer. Unknown or null codes resolve to UNSUPPROT, so callers always get a
 * constant back.
 */
package com.taltevo.android.user.account.config;

import java.util.Objects;

public enum AccountConfigType {
    UNSUPPROT((byte)-2, UnSupport.class),
    DEVELOP((byte)-1, AccountDevelopAction.class),
    MEMBER_LEVEL((byte)0,AccountMemberLevelAction.class),
    POINT((byte)1, AccountPointAction.class),
    WALLET((byte)2, AccountWalletAction.class),
    ORDER((byte)3, AccountOrderAction.class),
    COUPON((byte)4, AccountCouponAction.class),
    INVOICE((byte)5, AccountInvoiceAction.class),
    MY_APPLY((byte)6, AccountMyApplyAction.class),
    MY_ADDRESS((byte)7, AccountMyAddressAction.class),
    MY_SHOP((byte)8, AccountMyShopAction.class),
    MY_PUBLISH((byte)9, AccountMyPublishAction.class),
    MY_COLLECT((byte)10, AccountMyCollectAction.class),
    MY_ENROLL((byte)11, AccountMyEnrollAction.class),
    SETTING((byte)12, AccountSettingAction.class),
    FEEDBACK((byte)13, AccountFeedbackAction.class),
    COMPANY((byte)16, AccountMyAddressAction.class);

    private Byte code;

    private Class<? extends AccountBaseAction> clazz;

    AccountConfigType(Byte code, Class<? extends AccountBaseAction> clazz) {
        this.code = code;
        this.clazz = clazz;
    }

    public Byte getCode() {
        return this.code;
    }

    public Class<? extends AccountBaseAction> getClazz() {
        return clazz;
    }

    /**
     * Compares each code's int value with the argument in declaration order. For example, 5 gives
     * INVOICE and -1 gives DEVELOP, while 14, 15 or null give UNSUPPROT.
     */
    public static AccountConfigType fromCode(Integer status) {
        if (status != null) {
            for(AccountConfigType type : AccountConfigType.values()) {
                if (Objects.equals(type.code.intValue(), status)){
                    return type;
                }
            }
        }
        return UNSUPPROT;
    }
}
