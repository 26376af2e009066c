/*
 * Decides what stays in the stash after open logs are uploaded. The batch is dropped only when the
 * server's parsed result is Boolean true. It is written back in every other case, including a
 * failed request.
 */
package com.cytevik.living.service;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;

class SaveLogCallback extends ResponseCallback<String> {
	final DoorService service;
	private final String savedLog;

	SaveLogCallback(DoorService service, String savedLog) {
		this.service = service;
		this.savedLog = savedLog;
	}

	@Override
	public void onSuccess(HttpResponse2<String> result) {
		String log = savedLog;
		if (result.result != null) {
			String json = ResultParser.parseResult(result, service);
			if (null != json) {
				Boolean isOk = JSON.parseObject(json, Boolean.class);
				// Any result other than true, such as false or null, keeps the batch.
				if (null != isOk && isOk) {
					log = null;
				}
			}
		}
		// Replaces the stash with the whole batch, which already contains the logs that were
		// stashed earlier.
		AppPrefs.putDefaultString(service, "stashed_log", log);
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		AppPrefs.putDefaultString(service, "stashed_log", savedLog);
	}

}
