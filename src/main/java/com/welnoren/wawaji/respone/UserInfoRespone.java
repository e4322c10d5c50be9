/*
 * Wraps a UserInfoBean under data; getData returns null until setData is called.
 */
package com.welnoren.wawaji.respone;

import com.welnoren.wawaji.model.entity.UserInfoBean;

/**
 * {data: user}
 */
public class UserInfoRespone {
    private UserInfoBean data;

    public UserInfoBean getData() {
        return data;
    }

    public void setData(UserInfoBean data) {
        this.data = data;
    }
}
