/*
 * Wraps a list of videos; each entry exposes its id, title and image through getters.
 */
package com.quaratra.snacks.entity;

import java.util.List;

/**
 * 功能描述：视频列表（/app/banner/getVideoByCid 的 data）
 */
public class HomeVideoListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Read-only from outside: private fields with getters and no setters.
     */
    public static class ListBean {
        private String videoId;
        private String videoTitle;
        private String videoImg;

        public String getVideoId() {
            return videoId;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getVideoImg() {
            return videoImg;
        }
    }
}
