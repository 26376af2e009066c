/*
 * Handles the delete request issued from RealIdentityDeleteClick and reaches the activity through
 * its act field. Loading is shown on start and hidden on either outcome. A parsed success restarts
 * the identity list at page 1 with the refresh indicator on.
 */
package com.cytevik.living.act.buy;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

class RealIdentityCallback extends ResponseCallback<String> {
    final RealIdentityDeleteClick owner;

    RealIdentityCallback(RealIdentityDeleteClick click) {
        this.owner = click;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.owner.act.showLoading();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        this.owner.act.hideLoading();
        if (ResultParser.parseResult(response, this.owner.act) != null) {
            this.owner.act.refreshListView.setRefreshing(true);
            // pageIndex is reset before loadIdentities, so the reload starts from the first page
            // rather than the last one loaded.
            this.owner.act.pageIndex = 1;
            this.owner.act.loadIdentities();
        }

    }

    @Override
    public void onFailure(RequestError error, String message) {
        this.owner.act.hideLoading();
    }
}
