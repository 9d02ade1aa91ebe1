package com.zaltabex.lib_data.entity.goods;

/**
 * Whether the user's Alipay auto-renew agreement is active.
 */
public class SignStatusEntity {
    private final boolean active;

    public SignStatusEntity(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
