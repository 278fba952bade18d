/*
 * Portal component kinds, grouped by area; ordinals follow declaration order.
 */
package com.taltevo.rest.portal;

public enum PortalComponentsTypeEnum {

    //顶部区域
    LOGO, LEVEL_ONE_MENU, OPERATING_BUTTON,

    //桌面标题
    DESK_TITLE,

    //日期
    DATE_COMPONENT,

    //下拉与单选
    DROP_DOWN_MENU;



}
