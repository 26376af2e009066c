/*
 * Wraps one MyDredgeReserveBean in a holder object. The bean stays null until setmDredgeBean is
 * called.
 */
package com.cytevik.living.entity.dredge;

/**
 * @describe: 更新预约详情界面
 */
public class DredgeReserveBeanRefreshEvent {
    private MyDredgeReserveBean mDredgeBean;

    public MyDredgeReserveBean getmDredgeBean() {
        return mDredgeBean;
    }

    public void setmDredgeBean(MyDredgeReserveBean mDredgeBean) {
        this.mDredgeBean = mDredgeBean;
    }
}
