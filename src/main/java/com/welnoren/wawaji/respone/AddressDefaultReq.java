/*
 * Holds one address by id with all its stored fields, so a default change resends the whole
 * record.
 */
package com.welnoren.wawaji.respone;

/**
 * Body that makes an address the default: the address as stored, with is_default 1 and _method "put".
 */
public class AddressDefaultReq {

    private String _method;
    /**
     * Picks the address to update; AddressAddReq has no id, so only this body names an existing
     * record by it.
     */
    private int id;
    private String consignee;
    private String phone;
    private String address;
    /**
     * Numeric, as in AddressAddReq.
     */
    private int district_id;
    private int is_default;

    /**
     * Two underscores make the bean property name _method, matching the field.
     */
    public String get__method() {
        return _method;
    }

    public void set__method(String _method) {
        this._method = _method;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
