/*
 * Groups the home header lists; both banner lists share BannerListBean.
 */
package com.quaratra.snacks.entity;

import java.util.List;

/**
 * 功能描述：首页头部数据（/app/home/index 的 data）
 */
public class HomeDataBean {
    /** 顶部轮播 */
    public List<BannerListBean> bannerList;
    /** 中部轮播 */
    public List<BannerListBean> homeBannerList;
    /** 图标入口：systemMsg 名称、systemValue 图片、systemId */
    public List<SystemConfigBean> homeIcon;
    public List<ClassifyContentBean> productClassifyList;
    /** 每日精选 */
    public List<GoodBean> products;
    /** 秒杀 */
    public List<GoodBean> seckillProducts;

    /**
     * One banner entry; all four fields are strings, including the toType code.
     */
    public static class BannerListBean {
        /** 跳转类型 "0".."8" */
        public String toType;
        public String toId;
        public String bannerUrl;
        public String bannerImg;
    }
}
