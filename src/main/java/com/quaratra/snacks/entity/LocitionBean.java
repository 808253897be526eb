package com.quaratra.snacks.entity;

/**
 * 功能描述：服务端定位（/app/genericClass/location），只判断是否返回
 */
public class LocitionBean {
}
