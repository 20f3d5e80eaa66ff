/*
 * Plain holder pairing a nullable Long id with a Date. UpdateDateDao fills it and stores the Date
 * as epoch milliseconds; the empty constructor is used when loading rows.
 */
package com.example.pusecurityup.mode;

import java.util.Date;

public class UpdateDate {

    private Long id;
    private Date updateDate;

    public UpdateDate(Long id, Date updateDate) {
        this.id = id;
        this.updateDate = updateDate;
    }

    public UpdateDate() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getUpdateDate() {
        return this.updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
}
