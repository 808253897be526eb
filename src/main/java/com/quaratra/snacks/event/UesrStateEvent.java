package com.quaratra.snacks.event;

/**
 * 登录状态改变（登录或退出）
 */
public class UesrStateEvent {
}
