/*
 * Plain holder for the fields sent when saving an address: consignee, district, street text, phone
 * and default flag.
 */
package com.welnoren.wawaji.respone;

/**
 * Body of an address save. _method is "put" for an edit and left out (null) for a new address.
 */
public class AddressAddReq {

    private String consignee;
    /**
     * The numeric id of the chosen district, not its name.
     */
    private int district_id;
    private String address;
    private String phone;
    /**
     * 1 marks the default address, the same value AddressDefaultReq sends.
     */
    private int is_default;
    private String _method;

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    /**
     * Two underscores make the bean property name _method, so a bean serializer maps it to the
     * field of that name.
     */
    public String get__method() {
        return _method;
    }

    public void set__method(String _method) {
        this._method = _method;
    }
}
