/*
 * Carries the result of taking a machine inside the envelope it inherits from BaseResponse:
 * resultCode, msg and errMsg come from the parent, and the nested ResultBean holds the token and
 * the game length.
 */
package com.welnoren.wawaji.respone;

/**
 * Answer to taking a machine: the game token and the game's length in seconds.
 */
public class BaseDollResponse extends BaseResponse {

    /**
     * Stays null until setResult is called, so read resultCode before touching it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String jwt;
        private int gameSeconds;

        public String getJwt() {
            return jwt;
        }

        public void setJwt(String jwt) {
            this.jwt = jwt;
        }

        public int getGameSeconds() {
            return gameSeconds;
        }

        public void setGameSeconds(int gameSeconds) {
            this.gameSeconds = gameSeconds;
        }
    }
}
