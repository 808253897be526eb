/*
 * Real-name verification record whose snake_case field names match the response keys, read only
 * through getters. idcart_state is an int, while the ID-card images, ID number and name stay
 * strings.
 */
package com.quaratra.snacks.entity;

/**
 * 功能描述：实名认证信息（/app/user/getUserIdCart）
 */
public class ReadInfoEntity {
    /** 1 = 已认证 */
    private int idcart_state;
    /**
     * Upper and lower ID-card fields are kept apart as two separate strings.
     */
    private String id_card_no_upper;
    private String id_card_no_lower;
    private String id_number;
    private String user_name;

    public int getIdcart_state() {
        return idcart_state;
    }

    public String getId_card_no_upper() {
        return id_card_no_upper;
    }

    public String getId_card_no_lower() {
        return id_card_no_lower;
    }

    public String getId_number() {
        return id_number;
    }

    public String getUser_name() {
        return user_name;
    }
}
