package com.welnoren.wawaji.danmu;

/**
 * One line of danmaku: who sent it, its kind, the avatar to show and its text.
 */
public class Danmu {

    public long id;
    public int userId;
    public String type;
    public int avatarResId;
    public String content;

    public Danmu(long id, int userId, String type, int avatarResId, String content) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.avatarResId = avatarResId;
        this.content = content;
    }
}
