/*
 * Holds one real-name identity record in a Serializable bean: id, name, identity number and a
 * default flag.
 */
package com.cytevik.living.entity.buy;

import java.io.Serializable;

/**
 * 实名认证信息
 */
public class ShoppingRealIdentityBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String idName;
    private String identify;
    /**
     * Exposed through getIsDefault and setIsDefault, so bean introspection names the property
     * isDefault. It is false until set, and nothing here limits the default mark to a single
     * record.
     */
    private boolean isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
