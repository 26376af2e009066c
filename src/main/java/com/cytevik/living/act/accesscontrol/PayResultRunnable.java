/*
 * Runnable that calls DoorPayResultDetailAct.initData, so the payment result query can run
 * wherever a Runnable is expected.
 */
package com.cytevik.living.act.accesscontrol;

/**
 * 查询支付结果
 *
 */
class PayResultRunnable implements Runnable {
    final DoorPayResultDetailAct resultAct;

    PayResultRunnable(DoorPayResultDetailAct resultAct) {
        this.resultAct = resultAct;
    }

    @Override
    public void run() {
        resultAct.initData();
    }
}
