/*
 * Fragment listing paid or unpaid property bills, chosen by billType: 1 loads the paid list and 2
 * the unpaid one, 15 per page, optionally filtered by billTypeId. newInstance stores both values
 * in the arguments, and onCreateView reads them back before it builds the pull-to-refresh list and
 * loads the first page. Pulling to refresh resets to page 1, and a tap opens either the payment
 * detail screen or the fee screen depending on bill type and payment way.
 */
package com.cytevik.living.act.property;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.entity.property.PropertyFee;
import com.cytevik.living.adapter.property.PropertyFeeAdapter;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class PropertyBillFragment extends Fragment implements AdapterView.OnItemClickListener,OnRefreshListener  {

    PullToRefreshListView refreshListView;

    ListView listView;

    View titleBar;
    private View emptyView;
    LinearLayout titleRightLayout;

    PropertyFeeAdapter adapter;

    List<PropertyFee> fees;

    Context context;

    int billType;
    private String billTypeId;

    int page = 1;
    boolean canLoadMore = false;

    public static PropertyBillFragment newInstance(int billType,String billTypeId) {
        PropertyBillFragment fragment = new PropertyBillFragment();
        // The fields are set directly and also put in the arguments bundle, which the framework
        // keeps when it recreates the fragment; onCreateView then restores them from the bundle.
        fragment.billType = billType;
        fragment.billTypeId = billTypeId;
        Bundle args = new Bundle();
        args.putInt("billType", billType);
        args.putString("billTypeId", billTypeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context serves here for inflating the empty view and naming intent
        // targets, while starting activities goes through the fragment.
        context = getActivity().getApplicationContext();
        Bundle args = getArguments();
        // Without arguments, the values set directly by newInstance are kept.
        if (args != null) {
            billType = args.getInt("billType");
            billTypeId = args.getString("billTypeId");
        }
        View view = inflater.inflate(R.layout.fragment_bill_fragment, null);

        titleBar = view.findViewById(R.id.title_bar_layout);
        titleRightLayout = (LinearLayout) titleBar.findViewById(R.id.title_right_layout);
        titleRightLayout.setOnClickListener(new ResetClickListener(this));

        refreshListView = (PullToRefreshListView) view.findViewById(R.id.ptrlv_refresh_list);

        listView = refreshListView.getRefreshableView();

        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view,null);
        refreshListView.setEmptyView(emptyView);

        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnLastItemVisibleListener(new LoadMoreListener(this));
        // Pauses image loads during scroll and fling and passes scroll events on to
        // refreshListView.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true, refreshListView));

        listView.setOnItemClickListener(this);

        loadBills();

        return view;
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadBills();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of the adapter index, so tapping position 1 opens the
        // bill at index 0.
        PropertyFee fee = adapter.getItem(position - 1);
        if(billType == 1) {
            // A paid bill whose paymentWay is exactly 1 opens the pay detail screen with from=1; a
            // null or other payment way falls through to the fee screen.
            if(fee.getPaymentWay() != null && fee.getPaymentWay() == 1) {
                Intent intent = new Intent(context, PropertyFeePayDetailAct.class);
                intent.putExtra("billId",fee.getId());
                intent.putExtra("from", 1);
                startActivity(intent);
            }else {
                Intent intent = new Intent(context, PropertyFeeAct.class);
                intent.putExtra("billId",fee.getId());
                // The fee screen is opened with showRight false and the bill type id, the same as
                // in the unpaid branch below.
                intent.putExtra("showRight", false);
                intent.putExtra("billTypeId", billTypeId);
                startActivity(intent);
            }

        } else if (billType == 2) {
            Intent intent = new Intent(context, PropertyFeeAct.class);
            intent.putExtra("billId",fee.getId());
            intent.putExtra("showRight", false);
            intent.putExtra("billTypeId", billTypeId);
            startActivity(intent);
        }
    }

    final void loadBills() {
        RequestParams params = new RequestParams();
        // A blank or null bill type id sends no filter.
        if(!AppUtils.isEmptyOrNullText(billTypeId))
            params.put("billTypeId", billTypeId);
        params.put("page",String.valueOf(page));
        params.put("pageNum", "15");

        // Stays empty for a billType other than 1 or 2.
        String url = "";
        if(billType == 1) {
            url = "plotproperty/qryIsPayBillList02.json";
        }else if (billType == 2) {
            url = "plotproperty/qryNotPayBillList02.json";
        }

        HttpManager.getDefault().post(url, params, new BillListCallback(this));
    }
}
