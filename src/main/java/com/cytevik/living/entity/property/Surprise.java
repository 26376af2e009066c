/*
 * Serializable bean for one red-packet coupon: an id, a name, icon and detail URLs, an amount, a
 * use-status code and an expiry time. The select flag is plain mutable state, set through
 * setSelect and read with isSelect.
 */
package com.cytevik.living.entity.property;

import java.io.Serializable;

/**
 * 惊喜（红包券）
 */
public class Surprise implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String iconUrl;
    private String detailUrl;
    /**
     * Nullable Double; unboxing it when absent throws NullPointerException.
     */
    private Double hbAmount;
    /**
     * The default 0, when unset, is none of the listed codes.
     */
    private int useStatus; // 1 未使用，2 已使用，3 已过期
    /**
     * Nullable Long, so test for null before comparing it with another time value.
     */
    private Long expiryTimeLong;
    /**
     * Defaults to false, so a new instance starts unselected.
     */
    private boolean select;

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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public Double getHbAmount() {
        return hbAmount;
    }

    public void setHbAmount(Double hbAmount) {
        this.hbAmount = hbAmount;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public Long getExpiryTimeLong() {
        return expiryTimeLong;
    }

    public void setExpiryTimeLong(Long expiryTimeLong) {
        this.expiryTimeLong = expiryTimeLong;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
