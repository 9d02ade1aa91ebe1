/*
 * Wraps a plan's JSON and reads each field on demand through optInt or optString. A missing field
 * therefore gives a default value instead of throwing.
 */
package com.zaltabex.lib_data.entity.goods;

import org.json.JSONObject;

/**
 * A membership plan. A vip_type above 100 is an auto-renewing plan.
 */
public class GoodsEntity {
    private final JSONObject json;

    public GoodsEntity(JSONObject json) {
        this.json = json;
    }

    public int getId() {
        return json.optInt("id");
    }

    public String getGoods_name() {
        return json.optString("goods_name");
    }

    /**
     * Prices are returned as the strings sent, with no number parsing.
     */
    public String getGoods_price() {
        return json.optString("goods_price");
    }

    public String getOriginal_price() {
        return json.optString("original_price");
    }

    public String getRenew_price() {
        return json.optString("renew_price");
    }

    public int getVip_type() {
        return json.optInt("vip_type");
    }
}
