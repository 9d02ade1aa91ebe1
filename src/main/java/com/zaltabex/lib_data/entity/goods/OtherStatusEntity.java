package com.zaltabex.lib_data.entity.goods;

/**
 * A payment state that comes by another way than the pay result: code 2 is an active auto-renew
 * agreement, which counts as paid.
 */
public class OtherStatusEntity {
    private final int code;

    public OtherStatusEntity(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
