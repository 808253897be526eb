package com.quaratra.snacks.event;

/**
 * 功能描述：补贴订单页切换到指定选项卡
 */
public class ConvertViewPageEvent {
    /** 要显示的选项卡下标 */
    private int isAttention;

    public ConvertViewPageEvent(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsAttention() {
        return isAttention;
    }
}
