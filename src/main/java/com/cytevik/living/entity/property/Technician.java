/*
 * Holds a repair technician's id, picture URL, phone number, name and rating as mutable fields
 * with plain accessors.
 */
package com.cytevik.living.entity.property;

public class Technician {

    //维修员Id
    private Integer id;

    //头像
    private String userPicUrl;

    //电话
    private String tel;

    //维修员名字
    private String repairerName;

    //星级
    private String starLevel;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserPicUrl() {
        return userPicUrl;
    }

    public void setUserPicUrl(String userPicUrl) {
        this.userPicUrl = userPicUrl;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getRepairerName() {
        return repairerName;
    }

    public void setRepairerName(String repairerName) {
        this.repairerName = repairerName;
    }

    /**
     * The rating is a String, so sorting or comparing ratings with this value orders them as text,
     * not numbers, unless the caller parses it first.
     */
    public String getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }
}
