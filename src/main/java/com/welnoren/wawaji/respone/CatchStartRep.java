/*
 * Carries one room event as a typed subclass of BaseMq: msgType comes from the parent and this
 * class adds the body. getBody overrides the parent method, which returns null, with a covariant
 * BodyBean return, so a caller holding a BaseMq reaches the typed body through the same method.
 */
package com.welnoren.wawaji.respone;

/**
 * A room event: someone entered or left, a game ended on a device, or a player's status changed.
 */
public class CatchStartRep extends BaseMq {

    /**
     * BaseMq holds only msgType, so this field is the single store for the body.
     */
    private BodyBean body;

    /**
     * Without this override a CatchStartRep seen as a BaseMq would report a null body.
     */
    @Override
    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * One flat bean serves every kind of event, so fields an event does not use keep their
     * defaults: null for strings, 0 for numbers.
     */
    public static class BodyBean {
        private long appGoodsId;
        private int actionType;
        private String avatar;
        private String deviceId;
        private int result;
        private String nickname;
        private int status;
        private long userId;

        public long getAppGoodsId() {
            return appGoodsId;
        }

        public void setAppGoodsId(long appGoodsId) {
            this.appGoodsId = appGoodsId;
        }

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
