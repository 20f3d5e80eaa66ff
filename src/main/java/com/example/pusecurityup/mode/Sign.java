/*
 * Holds one sign record, which DaoSession registers with SignDao. It carries company and duty ids,
 * the person's name, head and user type, and two parallel groups of sign fields, SB and XB, each
 * with an id, an int flag, a Date, an address and coordinates. The full constructor fills every
 * field in parameter order, and the no-argument one leaves every field at its Java default.
 * Accessors only read and write fields, with no checks or conversions.
 */
package com.example.pusecurityup.mode;

import java.util.Date;

public class Sign {

    /**
     * mId is a primitive long, so it is never null and is 0 on an instance built with the
     * no-argument constructor; two accessor pairs, getmId/setmId and getMId/setMId, read and write
     * this same field.
     */
    private long mId;
    private String companyId; // 企业ID
    private String companyName; // 企业名称
    private String dutyId; // 任务ID
    private String dutyName; // 任务名称
    private String name; // 保安人员名称
    private String head; // 头像
    private String userType; // 用户类型
    private String signSBID; // 保安签到签退ID
    /**
     * signSBType and signXBType are primitive ints and read as 0 until they are set.
     */
    private int signSBType; // 保安签到/签退标识
    /**
     * Date fields are stored and returned by reference, so changing a Date after passing it in or
     * reading it out also changes this record.
     */
    private Date signSBDate; // 保安签到/签退时间
    private String signSBAddress; // 保安人员签到/签退地址
    private String signSBLongitude; // 保安签到经度
    private String signSBLatitude; // 保安签到纬度
    private String signXBID; // 车巡签到签退ID
    private int signXBType; // 车巡签到/签退标识
    private Date signXBDate; // 车巡签到/签退时间
    private String signXBAddress; // 车巡人员签到/签退地址
    private String signXBLongitude; // 车巡签到经度
    private String signXBLatitude; // 车巡签到纬度
    /**
     * settime is shared by reference like the other Date fields.
     */
    private Date settime;


    /**
     * Parameters follow the field order exactly; coordinates are kept as strings, so no number
     * format is checked here.
     */
    public Sign(long mId, String companyId, String companyName, String dutyId,
            String dutyName, String name, String head, String userType,
            String signSBID, int signSBType, Date signSBDate,
            String signSBAddress, String signSBLongitude, String signSBLatitude,
            String signXBID, int signXBType, Date signXBDate, String signXBAddress,
            String signXBLongitude, String signXBLatitude, Date settime) {
        this.mId = mId;
        this.companyId = companyId;
        this.companyName = companyName;
        this.dutyId = dutyId;
        this.dutyName = dutyName;
        this.name = name;
        this.head = head;
        this.userType = userType;
        this.signSBID = signSBID;
        this.signSBType = signSBType;
        this.signSBDate = signSBDate;
        this.signSBAddress = signSBAddress;
        this.signSBLongitude = signSBLongitude;
        this.signSBLatitude = signSBLatitude;
        this.signXBID = signXBID;
        this.signXBType = signXBType;
        this.signXBDate = signXBDate;
        this.signXBAddress = signXBAddress;
        this.signXBLongitude = signXBLongitude;
        this.signXBLatitude = signXBLatitude;
        this.settime = settime;
    }

    /**
     * Leaves every reference field null and mId, signSBType and signXBType at 0, for code that
     * fills the record through setters.
     */
    public Sign() {
    }


    /**
     * The SB and XB ids are plain strings that stay null until set; nothing here checks them.
     */
    public String getSignSBID() {
        return this.signSBID;
    }

    public void setSignSBID(String signSBID) {
        this.signSBID = signSBID;
    }

    public String getSignXBID() {
        return this.signXBID;
    }

    public void setSignXBID(String signXBID) {
        this.signXBID = signXBID;
    }
    public Date getSettime() {
        return this.settime;
    }
    public void setSettime(Date settime) {
        this.settime = settime;
    }
    /**
     * Reads the same field as getMId below, so the two pairs are interchangeable.
     */
    public long getmId() {
        return this.mId;
    }
    public void setmId(long mId) {
        this.mId = mId;
    }
    public String getCompanyId() {
        return this.companyId;
    }
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
    public String getCompanyName() {
        return this.companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public String getDutyId() {
        return this.dutyId;
    }
    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }
    public String getDutyName() {
        return this.dutyName;
    }
    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getHead() {
        return this.head;
    }
    public void setHead(String head) {
        this.head = head;
    }
    public String getUserType() {
        return this.userType;
    }
    public void setUserType(String userType) {
        this.userType = userType;
    }
    public int getSignSBType() {
        return this.signSBType;
    }
    public void setSignSBType(int signSBType) {
        this.signSBType = signSBType;
    }
    public Date getSignSBDate() {
        return this.signSBDate;
    }
    public void setSignSBDate(Date signSBDate) {
        this.signSBDate = signSBDate;
    }
    public String getSignSBAddress() {
        return this.signSBAddress;
    }
    public void setSignSBAddress(String signSBAddress) {
        this.signSBAddress = signSBAddress;
    }
    public String getSignSBLongitude() {
        return this.signSBLongitude;
    }
    public void setSignSBLongitude(String signSBLongitude) {
        this.signSBLongitude = signSBLongitude;
    }
    public String getSignSBLatitude() {
        return this.signSBLatitude;
    }
    public void setSignSBLatitude(String signSBLatitude) {
        this.signSBLatitude = signSBLatitude;
    }
    public int getSignXBType() {
        return this.signXBType;
    }
    public void setSignXBType(int signXBType) {
        this.signXBType = signXBType;
    }
    public Date getSignXBDate() {
        return this.signXBDate;
    }
    public void setSignXBDate(Date signXBDate) {
        this.signXBDate = signXBDate;
    }
    public String getSignXBAddress() {
        return this.signXBAddress;
    }
    public void setSignXBAddress(String signXBAddress) {
        this.signXBAddress = signXBAddress;
    }
    public String getSignXBLongitude() {
        return this.signXBLongitude;
    }
    public void setSignXBLongitude(String signXBLongitude) {
        this.signXBLongitude = signXBLongitude;
    }
    public String getSignXBLatitude() {
        return this.signXBLatitude;
    }
    public void setSignXBLatitude(String signXBLatitude) {
        this.signXBLatitude = signXBLatitude;
    }
    /**
     * Second accessor pair for mId, returning and setting the same value as getmId and setmId.
     */
    public long getMId() {
        return this.mId;
    }
    public void setMId(long mId) {
        this.mId = mId;
    }

}
