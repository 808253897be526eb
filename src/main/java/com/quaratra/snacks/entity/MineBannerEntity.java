/*
 * Holds banner entries, read through getBanner, and a public list of scrolling text lines.
 */
package com.quaratra.snacks.entity;

import java.util.List;

/**
 * 功能描述：我的页面轮播与滚动文字（/app/genericClass/searchUserBanner 的 data）
 */
public class MineBannerEntity {
    private List<BannerBean> banner;
    public List<String> strings;

    public List<BannerBean> getBanner() {
        return banner;
    }

    /**
     * Snake_case fields with getters only; to_type, to_id, banner_url and banner_img are all
     * strings.
     */
    public static class BannerBean {
        private String to_type;
        private String to_id;
        private String banner_url;
        private String banner_img;

        public String getTo_type() {
            return to_type;
        }

        public String getTo_id() {
            return to_id;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public String getBanner_img() {
            return banner_img;
        }
    }
}
