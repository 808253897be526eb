/*
 * EventBus message carrying a tab index; ConfirmOrderActivity posts 2 after a successful payment
 * and 1 otherwise.
 */
package com.quaratra.snacks.event;

/**
 * 功能描述：补贴订单页切换到指定选项卡
 */
public class ConvertViewPageEvent {
    /** 要显示的选项卡下标 */
    private int tabIndex;

    public ConvertViewPageEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
