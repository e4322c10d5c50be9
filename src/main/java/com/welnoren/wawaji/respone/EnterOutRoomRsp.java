/*
 * Wraps the list of onlookers in the result of the inherited envelope; each entry has an avatar, a
 * nickname and a status.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

/**
 * Answer to entering a room: who is watching it, and who of them plays (status 1).
 */
public class EnterOutRoomRsp extends BaseResponse {

    /**
     * Null until setResult is called.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null until set, which is not the same as an empty list, so guard both cases before
         * iterating.
         */
        private List<OnlookerDTOListBean> onlookerDTOList;

        public List<OnlookerDTOListBean> getOnlookerDTOList() {
            return onlookerDTOList;
        }

        public void setOnlookerDTOList(List<OnlookerDTOListBean> onlookerDTOList) {
            this.onlookerDTOList = onlookerDTOList;
        }

        public static class OnlookerDTOListBean {
            private String avatar;
            /**
             * Only 1 marks the player; an unset status reads as 0, so that entry counts as a
             * watcher.
             */
            private int status;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
