/*
 * Carries the applicant's name, number, phone and photo path between the door verification pages
 * as a Serializable intent extra under the key DoorVerifyData. At the last page it turns these
 * values into upload parameters.
 */
package com.cytevik.living.act.accesscontrol;

import com.cytevik.living.request.RequestParams;

import java.io.File;
import java.io.Serializable;

/**
 * 认证页面之间传递的数据
 *
 */
public class DoorVerifyData implements Serializable {
    private String userName;
    private String userNo;
    private String photoPath;
    private String phoneNum;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The photo is sent as a File under photoPic, so photoPath must be set before this is called.
     */
    public RequestParams toRequestParams() {
        RequestParams params = new RequestParams();
        params.put("userName", userName);
        params.put("phoneNum", phoneNum);
        params.put("userNo", userNo);
        params.put("photoPic", new File(photoPath));
        return params;
    }
}
