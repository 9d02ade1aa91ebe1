package com.zaltabex.lib_data.entity.eventbus;

/**
 * An app event, told apart by its EventBusConstants code.
 */
public class EventEntity {
    private final int code;

    public EventEntity(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
