package com.welnoren.wawaji.views.widget.view;

/**
 * EventBus event: one message from the danmaku queue.
 */
public class danmuAccessEvent {
    private final String message;

    public danmuAccessEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
