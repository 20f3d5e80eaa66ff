/*
 * Plain data holder for one person: id, name, phone number, ID card number, registered household
 * address and current address. Every field is a String with a getter and setter that do no checks,
 * so null or any other value is stored and returned exactly as given.
 */
package com.example.pusecurityup.mode;

/**
 * 保安人员信息（登录返回的person）
 */
public class DataSecurityPersonInfoEntity {
    /**
     * Kept as a String, so no numeric parsing or range rule applies to the id.
     */
    private String id;
    private String name;
    private String contactTel; // 手机号
    private String idcard; // 身份证号
    private String household; // 户籍地址
    private String presentAddressDetails; // 现住地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getHousehold() {
        return household;
    }

    public void setHousehold(String household) {
        this.household = household;
    }

    public String getPresentAddressDetails() {
        return presentAddressDetails;
    }

    public void setPresentAddressDetails(String presentAddressDetails) {
        this.presentAddressDetails = presentAddressDetails;
    }
}
