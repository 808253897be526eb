package com.quaratra.praise.common_util;

/**
 * 功能描述：扫码页的闲置计时器（扫码页只声明了该字段，未使用）
 */
public class InactivityTimer {
}
