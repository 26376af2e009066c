/*
 * Mutable bean for one property service entry: an int id code, a name, a description and an icon
 * URL.
 */
package com.cytevik.living.entity.property;

/**
 * 物业服务
 */
public class PropertyService {

    /**
     * Ids outside the listed codes have no meaning here; when unset, the id is 0.
     */
    private int id; // 101 缴费，102 报修，104 公告
    private String name;
    private String desc;
    private String iconUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
