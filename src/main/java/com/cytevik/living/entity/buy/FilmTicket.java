/*
 * Holds a ticket's identify code and expiry time as text in a Serializable bean.
 */
package com.cytevik.living.entity.buy;

import java.io.Serializable;

/**
 * 电影票
 */
public class FilmTicket implements Serializable {

    private static final long serialVersionUID = 1L;

    private String identifyCode;
    /**
     * The expiry is a string, so any date comparison needs parsing elsewhere.
     */
    private String expireTm;

    public String getIdentifyCode() {
        return identifyCode;
    }

    public void setIdentifyCode(String identifyCode) {
        this.identifyCode = identifyCode;
    }

    public String getExpireTm() {
        return expireTm;
    }

    public void setExpireTm(String expireTm) {
        this.expireTm = expireTm;
    }
}
