/*
 * Plain holder of a coin amount, an operate result code and a user id, with getters and setters
 * only.
 */
package com.welnoren.wawaji.respone;

public class catchRecordVO {

    private int coin;
    private int operateResult;
    /**
     * Long here, while several other beans in this package keep userId as int.
     */
    private long userId;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getOperateResult() {
        return operateResult;
    }

    public void setOperateResult(int operateResult) {
        this.operateResult = operateResult;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
