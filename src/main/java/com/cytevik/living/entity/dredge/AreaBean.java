/*
 * Describes one service area by id and name, with an int open flag and a checked flag.
 */
package com.cytevik.living.entity.dredge;

/**
 * 疏通服务的区域
 */
public class AreaBean {

    private int id;
    private String name;
    private int isOpenDredgeService; // 0 未开通
    private boolean checked;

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

    public int getIsOpenDredgeService() {
        return isOpenDredgeService;
    }

    public void setIsOpenDredgeService(int isOpenDredgeService) {
        this.isOpenDredgeService = isOpenDredgeService;
    }

    /**
     * checked starts false, and the class offers no setter for it, so only code with direct field
     * access changes it.
     */
    public boolean isChecked() {
        return checked;
    }
}
