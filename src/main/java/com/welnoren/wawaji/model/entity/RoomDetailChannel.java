package com.welnoren.wawaji.model.entity;

/**
 * One tab of the doll detail screen.
 */
public class RoomDetailChannel {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
