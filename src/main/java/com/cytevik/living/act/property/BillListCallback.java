/*
 * Fills a PropertyBillFragment's bill list from a paged list response. Page 1 builds a new adapter
 * and later pages append to it. canLoadMore is copied from hasNext so that LoadMoreListener knows
 * whether to ask for another page. When billType is 2 inside PropertyFeeBillsAct, the activity's
 * badge shows how many bills this response holds. A failed later page steps page back and reopens
 * loading, so the same page is asked for again.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.property.PropertyFeeAdapter;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.property.PropertyFee;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class BillListCallback extends ResponseCallback<String> {

    final PropertyBillFragment fragment;

    BillListCallback(PropertyBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        fragment.refreshListView.onRefreshComplete();
        fragment.titleBar.setVisibility(View.GONE);

        ListData<PropertyFee> data = ResultParser.parseList(result, fragment.context, PropertyFee.class);
        if (data != null) {
            fragment.titleBar.setVisibility(View.GONE);
            fragment.fees = data.getList();
            // LoadMoreListener uses canLoadMore as its gate.
            fragment.canLoadMore = data.getHasNext();

            // An empty or missing list leaves the adapter and the badge untouched, although
            // canLoadMore has already been set above.
            if(fragment.fees != null && fragment.fees.size() >0) {
                if (fragment.page == 1) {
                    fragment.adapter = new PropertyFeeAdapter(fragment.getActivity(), fragment.fees);
                    fragment.listView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.addAll(fragment.fees);
                }

                if(fragment.billType == 2 && fragment.getActivity() instanceof PropertyFeeBillsAct) {
                    PropertyFeeBillsAct activity = (PropertyFeeBillsAct)fragment.getActivity();
                    // The loop adds one per bill, so sum ends equal to fees.size(): for 3 bills
                    // the badge reads 3. It counts only this page, not the pages loaded before.
                    int sum = 0;
                    for (int i=0;i< fragment.fees.size();i++) {
                        sum = sum + 1;
                    }
                    activity.badgeView.show(true);
                    activity.badgeView.setText(""+sum);
                }
            }

        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        fragment.refreshListView.onRefreshComplete();
        ToastUtils.showToastById(fragment.context, R.string.no_network_error);
        // Only a failed first page shows the title bar and titleRightLayout, which
        // ResetClickListener hides again on retry.
        if (fragment.page == 1) {
            fragment.titleBar.setVisibility(View.VISIBLE);
            fragment.titleRightLayout.setVisibility(View.VISIBLE);
        }
        // A later page that failed is asked for again when the last row shows once more.
        if (fragment.page > 1) {
            fragment.page--;
            fragment.canLoadMore = true;
        }
    }
}
