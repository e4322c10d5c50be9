/*
 * Holds the login answer as a single result bean with the user's api token, avatar, coin balance,
 * id and nickname. Unlike the envelope answers it does not extend BaseResponse, so it has no
 * resultCode, msg or errMsg.
 */
package com.welnoren.wawaji.respone;

/**
 * 微信登录: the user that the server made or found for a WeChat code, with its api token.
 */
public class LoginWxrsp {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String apiToken;
        private String avatar;
        /**
         * An int count of coins; an unset value reads as 0.
         */
        private int coin;
        /**
         * A long, while the signed requests take userId as a String, so it has to be converted to
         * text there.
         */
        private long id;
        private String nickname;

        public String getApiToken() {
            return apiToken;
        }

        public void setApiToken(String apiToken) {
            this.apiToken = apiToken;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
