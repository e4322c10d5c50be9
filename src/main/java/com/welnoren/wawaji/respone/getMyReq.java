package com.welnoren.wawaji.respone;

import java.util.List;

/**
 * Body of the order that sends the chosen doll records to an address.
 */
public class getMyReq {
    private int address_id;
    private List<Long> doll_record_ids;

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public List<Long> getDoll_record_ids() {
        return doll_record_ids;
    }

    public void setDoll_record_ids(List<Long> doll_record_ids) {
        this.doll_record_ids = doll_record_ids;
    }
}
