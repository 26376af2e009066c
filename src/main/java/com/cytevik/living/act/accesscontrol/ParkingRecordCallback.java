/*
 * Feeds parking records to BarrierParkingRecordAct. The cached response and the network response
 * are each parsed as a CarParkRecordList and passed to showRecords.
 */
package com.cytevik.living.act.accesscontrol;

import com.cytevik.living.entity.accesscontrol.CarParkRecordList;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

/**
 * 车辆停车状态及订单回调
 *
 */
class ParkingRecordCallback extends ResponseCallback<String> {
    final BarrierParkingRecordAct recordAct;

    ParkingRecordCallback(BarrierParkingRecordAct recordAct) {
        this.recordAct = recordAct;
    }

    @Override
    public void onCacheLoaded(String cacheResult) {
        recordAct.showRecords(ResultParser.parseList(cacheResult, recordAct.getApplicationContext(), CarParkRecordList.class));
    }

    /**
     * A failure does nothing, so any records already shown from the cache stay on screen.
     */
    @Override
    public void onFailure(RequestError requestError, String reqeustUrl) {

    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        recordAct.showRecords(ResultParser.parseList(result, recordAct.getApplicationContext(), CarParkRecordList.class));
    }
}
