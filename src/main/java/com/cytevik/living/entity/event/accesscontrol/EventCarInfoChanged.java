/*
 * Mutable event holder with no constructor argument: getCarInfo returns null until setCarInfo has
 * been called.
 */
package com.cytevik.living.entity.event.accesscontrol;

import com.cytevik.living.entity.accesscontrol.CarInfo;

/**
 * 车辆信息变化（缴费后）
 */
public class EventCarInfoChanged {

    private CarInfo carInfo;

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }
}
