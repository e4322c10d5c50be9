package com.welnoren.wawaji.respone;

/**
 * A message from the room's queue: its type, and a body that each subclass types for itself.
 */
public class BaseMq {

    private int msgType;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public Object getBody() {
        return null;
    }
}
