/*
 * Shows one month of family prize results: a line chart of daily discounts, a list of the luckiest
 * users, a list of those with the least discount, and buttons that step between months. The year
 * and month come from the launching intent, and loadFortunes and loadLeastDiscountUsers send them
 * to the server. showPrizeData turns a fortunes response into chart arrays, list adapters and
 * month-button states. Chart state lives in xLabels, yValues, currentPointIndex,
 * leastDiscountIndex and chartShown, which loadData and changeMonth reset before new requests.
 * markerRunnable is posted after each chart draw, and each new response or month switch cancels it
 * and removes the marker first.
 */
package com.cytevik.living.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.adapter.family.FamilyUserAdapter;
import com.cytevik.living.adapter.family.FamilyUserDiscountAdapter;
import com.cytevik.living.entity.FamilyUser;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.DateUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.chart.animation.ChartAnimationConfig;
import com.cytevik.living.widget.chart.animation.easing.impl.ChartInterpolator;
import com.cytevik.living.widget.chart.model.LineChartData;
import com.cytevik.living.widget.chart.view.ChartAxisPosition;
import com.cytevik.living.widget.chart.view.ChartFillMode;
import com.cytevik.living.widget.chart.view.ChartLabelPosition;
import com.cytevik.living.widget.chart.view.LineChartView;
import com.cytevik.living.widget.linearlistview.LinearListView;

import java.util.Calendar;
import java.util.List;

/**
 * 家人手气Act
 */
@SuppressLint("NewApi")
public class FamilyLuckAct extends BaseAct implements View.OnClickListener {
    // Chart 容器
    private RelativeLayout chartContainer;
    /**
     * Drawn from xLabels and yValues, and cleared whenever the month's data is reset.
     */
    LineChartView chartView;

    private TextView titleText;
    // 前一个月
    private TextView prevMonthButton;
    // 下一个月
    private TextView nextMonthButton;

    /**
     * Stroke paint 0.5dp wide in the chart line colour, handed to the chart as the paint for its
     * FULL fill mode.
     */
    private Paint linePaint;
    /**
     * Red dot added by addPointMarker; it is kept so later responses and month switches can remove
     * it from chartContainer.
     */
    private TextView pointMarker;
    /**
     * Index of the first prize whose time is after now. It is 31 when no listed prize is after now
     * and the last one is before now. Null means none has been picked yet, so the next response
     * chooses one; the chart highlights this value plus one.
     */
    private Integer currentPointIndex;

    // 用户手气最大列表
    private LinearListView maxUserListView;

    // 优惠最少的用户列表
    private LinearListView leastUserListView;
    // 奖券列表
    LinearListView prizeListView;
    LinearLayout listContainer;

    /**
     * Sent with every request; year + month must parse with pattern yyyyMM, and changeMonth stores
     * month zero-padded, for example "03".
     */
    private String year;
    private String month;

    /**
     * Used only to delay and cancel markerRunnable on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * True once the chart has been built and animated for the current month, so a later response
     * only swaps values in. It is cleared by resetChart and whenever the data comes back empty.
     */
    private boolean chartShown = false;
    /**
     * Position of the last prize flagged ext_isLeastDiscount in the latest response, or -1 when
     * there is none or after a reset.
     */
    int leastDiscountIndex = -1;
    /**
     * 32 label slots: only index 1 (period start) and index 29 (period end) carry text, and the
     * rest hold a single space.
     */
    private final String[] xLabels = new String[32];
    /**
     * One value per slot, holding negated discounts on a -10..0 axis; slots without data stay at
     * -10, the bottom of the range.
     */
    private final float[] yValues = new float[32];
    /**
     * Posted with a 1200 ms delay after each chart draw, and removed before any new data or month
     * change.
     */
    private Runnable markerRunnable = new FamilyLuckHighlightRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist if the base class
        // looks them up during its own onCreate.
        setContentView(R.layout.family_prize);

        super.onCreate(savedInstanceState);

        // Both extras are needed: changeMonth and the month-button check parse year + month as
        // yyyyMM.
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");

        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        actionButton = (Button) findViewById(R.id.action);
        chartContainer = (RelativeLayout) findViewById(R.id.chart_container);
        chartView = (LineChartView) findViewById(R.id.chart_view);

        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.chart_line_color));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(AppUtils.dipToPxScaled(0.5f));

        titleText = (TextView) findViewById(R.id.year_month);
        prevMonthButton = (TextView) findViewById(R.id.month_prev);
        nextMonthButton = (TextView) findViewById(R.id.month_next);

        maxUserListView = (LinearListView) findViewById(R.id.list_max_user);
        leastUserListView = (LinearListView) findViewById(R.id.list_least_users);
        listContainer = (LinearLayout) findViewById(R.id.list_container);

        prizeListView = (LinearListView) findViewById(R.id.list_prize);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        actionButton.setOnClickListener(this);
        prevMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);

        chartView.setOnEntryClickListener(new FamilyLuckChartClickListener(this));
    }

    private void loadFortunes() {
        Logger.log(year + "-" + month);
        RequestParams params = new RequestParams();
        params.put("year", year);
        params.put("month", month);
        // Sends year and month by GET, with a callback that holds this activity.
        HttpManager.getDefault().request(HttpMethod.GET, "prize/qryPrizeListFortunesByMonthYear.json", params, new FamilyLuckCallback(this));
    }

    /**
     * 显示奖券信息
     */
    final void showPrizeData(String result) {
        // Hidden at the start of every response; only the empty-response branch shows it again.
        bottomView.setVisibility(View.GONE);

        hideProgress();

        // 停止显示Maker
        handler.removeCallbacks(markerRunnable);
        if (pointMarker != null) {
            chartContainer.removeView(pointMarker);
        }

        if (!TextUtils.isEmpty(result)) {
            JSONObject prizeData = JSON.parseObject(result);
            // calendar holds the current time through the prize loop and is then repointed to the
            // month start, so the month check must stay after the loop.
            Calendar calendar = Calendar.getInstance();
            String maxUserData = prizeData.getString("maxCountUserList");
            // Each user list is shown only when its field is non-empty and parses to at least one
            // user; otherwise it is hidden.
            if (!TextUtils.isEmpty(maxUserData)) {
                maxUserListView.setVisibility(View.VISIBLE);

                List<FamilyUser> users = JSON.parseArray(maxUserData, FamilyUser.class);
                if (users == null || users.isEmpty()) {
                    maxUserListView.setVisibility(View.GONE);
                } else {
                    FamilyUserAdapter adapter = new FamilyUserAdapter(this, users);
                    maxUserListView.setAdapter(adapter);
                }
            } else {
                maxUserListView.setVisibility(View.GONE); // 隐藏
            }
            String leastUserData = prizeData.getString("leastDiscountUserList");
            if (!TextUtils.isEmpty(leastUserData)) {
                leastUserListView.setVisibility(View.VISIBLE);

                List<FamilyUser> users = JSON.parseArray(leastUserData, FamilyUser.class);
                if (users == null || users.isEmpty()) {
                    leastUserListView.setVisibility(View.GONE);
                } else {
                    FamilyUserDiscountAdapter adapter = new FamilyUserDiscountAdapter(this, users);
                    leastUserListView.setAdapter(adapter);
                }
            } else {
                leastUserListView.setVisibility(View.GONE); // 隐藏
            }
            // All 32 slots are reset on every response, so values from a longer previous month
            // don't linger.
            for (int i = 0; i < 32; i++) {
                if (i == 1) {
                    Logger.log(prizeData.getLongValue("propStartDayLong") + "!");
                    xLabels[i] = DateUtils.formatTime(prizeData.getLongValue("propStartDayLong"), "MM-dd");
                } else if (i == 29) {
                    Logger.log(prizeData.getLongValue("propEndDayLong") + "!");
                    xLabels[i] = DateUtils.formatTime(prizeData.getLongValue("propEndDayLong"), "MM-dd");
                } else {
                    xLabels[i] = " ";
                }
                yValues[i] = -10F;
            }

            JSONArray prizes = prizeData.getJSONArray("prizeList");
            if (prizes != null && !prizes.isEmpty()) {
                // 填入绘图数值
                // 月份份数
                int maxCount = prizes.size();
                if (maxCount > 31) {
                    maxCount = 31;
                }

                // 填入每天数值
                for (int i = 0; i < maxCount; i++) {
                    JSONObject prizeObject = prizes.getJSONObject(i);
                    // If several prizes are flagged, the last one wins.
                    if (prizeObject.getBooleanValue("ext_isLeastDiscount")) {
                        leastDiscountIndex = i;
                    }

                    // Example: prizes on days 1 to 5 with now between days 2 and 3. At i = 2 now
                    // is before day 3's time, so currentPointIndex becomes 2 and the chart
                    // highlights index 3. The index is only set while still null, so a value kept
                    // from an earlier response is not replaced.
                    if (currentPointIndex == null && calendar.getTimeInMillis() < prizeObject.getLongValue("prizeTimeLong")) {
                        currentPointIndex = i;
                    }
                    // On the last entry, with nothing picked and that prize already past, use 31.
                    // If now equals its time exactly, the index stays null and the chart is
                    // cleared below.
                    if (i == maxCount - 1 && currentPointIndex == null && calendar.getTimeInMillis() > prizeObject.getLongValue("prizeTimeLong")) {
                        currentPointIndex = 31;
                    }

                    // A discount of 3.5 is drawn at -3.5; a missing discount is drawn at -10.
                    Double discount = prizeObject.getDouble("discount");
                    if (discount != null) {
                        yValues[i] = discount.floatValue() * -1F;
                    } else {
                        yValues[i] = -10F;
                    }
                }

                Logger.log("显示的点Index:" + currentPointIndex);
                // With no current point there is nothing to highlight, so the chart is cleared and
                // its state reset.
                if (currentPointIndex == null) {
                    chartView.clear();
                    chartShown = false;
                    leastDiscountIndex = -1;
                } else if (chartShown) {
                    chartView.getData().get(0).setHighlightIndex(currentPointIndex + 1);
                    chartView.updateValues(0, yValues);
                    chartView.axisData.labels = xLabels;
                    chartView.invalidateChart();

                    handler.postDelayed(markerRunnable, 1200);
                } else {
                    // 绘制图表
                    LineChartData dailyData = new LineChartData();
                    dailyData.setValues(xLabels, yValues);

                    dailyData.setFillArea(false)
                            .setPointColor(getResources().getColor(android.R.color.white))
                            .setLineWidth(AppUtils.dipToPxScaled(1f))
                            .setHighlightIndex(currentPointIndex + 1);

                    chartView.setData(dailyData);
                    chartView.setPaddingTop(AppUtils.dipToPxScaled(0)).setPaddingBottom(AppUtils.dipToPxScaled(0))
                            .setFillMode(ChartFillMode.FULL, linePaint).setShowAxisLine(false)
                            .setLabelPosition(ChartLabelPosition.OUTSIDE).setShowLabels(false)
                            .setAxisPosition(ChartAxisPosition.OUTSIDE)
                            .setYRange(-10, 0, 2).setAnimation(new ChartAnimationConfig().setDelay(-1).setInterpolator(new ChartInterpolator())
                                    .setValueRange(1F, null).setFromTo(-1F, 0F).setDuration(1800));

                    handler.postDelayed(markerRunnable, 1200);

                    // Later responses for this month now take the in-place update branch.
                    chartShown = true;
                }
            } else {
                // An empty prize list resets everything, including currentPointIndex, so the next
                // response picks it afresh.
                chartView.clear();
                chartShown = false;
                leastDiscountIndex = -1;
                currentPointIndex = null;
            }

            titleText.setText(year + "-" + month);

            Logger.log(DateUtils.formatTime(prizeData.getLongValue("firstPrizeTimeLong"), "yyyyMMdd"));
            Logger.log(DateUtils.formatTime(prizeData.getLongValue("lastPrizeTimeLong"), "yyyyMMdd"));
            // Start of the shown month, compared with the first and last prize times to decide
            // which month buttons work.
            Long currentLongTime = DateUtils.parseToMillis(year + month, "yyyyMM");
            calendar.setTimeInMillis(currentLongTime);
            currentLongTime = calendar.getTimeInMillis();
            // Before the first prize only next is enabled, before the last prize both are enabled,
            // and otherwise only prev is enabled. For example, a month starting before
            // firstPrizeTimeLong has no earlier data to go back to.
            if (currentLongTime < prizeData.getLongValue("firstPrizeTimeLong")) {
                prevMonthButton.setEnabled(false);
                nextMonthButton.setEnabled(true);
            } else if (currentLongTime < prizeData.getLongValue("lastPrizeTimeLong")) {
                prevMonthButton.setEnabled(true);
                nextMonthButton.setEnabled(true);
            } else {
                prevMonthButton.setEnabled(true);
                nextMonthButton.setEnabled(false);
            }
        } else {
            // Empty response: reset state, lock both month buttons, draw a flat chart of blank
            // labels at -10, and show the bottom views.
            chartView.clear();
            chartShown = false;
            leastDiscountIndex = -1;
            currentPointIndex = null;

            prevMonthButton.setEnabled(false);
            nextMonthButton.setEnabled(false);

            // 填入数值
            for (int i = 0; i < 32; i++) {
                xLabels[i] = " ";
                yValues[i] = -10F;
            }

            LineChartData dailyData = new LineChartData();
            dailyData.setValues(xLabels, yValues);
            chartView.setData(dailyData);

            bottomView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the chart and the index state, then fires both requests; chartShown is left as it is,
     * so a chart already built takes the update branch.
     */
    private void loadData() {
        chartView.clear();
        leastDiscountIndex = -1;
        currentPointIndex = null;
        loadFortunes();
        // 优惠最少的用户列表
        loadLeastDiscountUsers();
    }

    private void loadLeastDiscountUsers() {
        RequestParams params = new RequestParams();
        params.put("year", year);
        params.put("month", month);
        // Sent by POST with FamilyDiscountCallback, which holds this activity.
        HttpManager.getDefault().post("prize/qryFamilyMemberLeastDiscountList.json", params, new FamilyDiscountCallback(this));
    }

    /**
     * 添加点标志
     */
    @SuppressLint("NewApi")
    final void addPointMarker(int position, Rect rect) {
        // A new marker view is made on each call, and the field tracks only the latest one.
        pointMarker = new TextView(this);
        pointMarker.setBackgroundResource(R.drawable.bg_chart_red_point);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) AppUtils.dipToPxScaled(13.5f), (int) AppUtils.dipToPxScaled(13.5f));

        // Centres the square on rect: with a rect centre of (100, 60) and a 40 px side, leftMargin
        // is 80 and topMargin is 40.
        layoutParams.leftMargin = rect.centerX() - layoutParams.width / 2;
        layoutParams.topMargin = rect.centerY() - layoutParams.height / 2;
        pointMarker.setLayoutParams(layoutParams);

        // On API 12 and later the dot fades and scales in from zero around its centre, with one
        // full turn over 200 ms; earlier versions add it with no animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            pointMarker.setPivotX(layoutParams.width / 2);
            pointMarker.setPivotY(layoutParams.height / 2);
            pointMarker.setAlpha(0f);
            pointMarker.setScaleX(0f);
            pointMarker.setScaleY(0f);
            pointMarker.animate().setDuration(200).alpha(1f).scaleX(1f).scaleY(1f).rotation(360)
                    .setInterpolator(new DecelerateInterpolator(1.5f));
        }
        chartContainer.addView(pointMarker, layoutParams);
    }

    @Override
    protected void initData() {
        // Hides bottomLayout and fires both requests; unlike loadData, the chart state is not
        // reset here.
        bottomLayout.setVisibility(View.GONE);
        loadFortunes();
        // 优惠最少的用户列表
        loadLeastDiscountUsers();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action:
                // Opens MyPrizeRecordAct for the same year and month.
                Intent intent = new Intent(this, MyPrizeRecordAct.class);
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                startActivity(intent);
                break;
            case R.id.month_prev:
                // The marker and its pending runnable are dropped before switching, so neither
                // shows over the new month's chart.
                chartContainer.removeView(pointMarker);
                handler.removeCallbacks(markerRunnable);
                changeMonth(-1);
                break;
            case R.id.month_next:
                chartContainer.removeView(pointMarker);
                handler.removeCallbacks(markerRunnable);
                changeMonth(1);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the chart, so the next response draws it afresh with its animation.
     */
    private void resetChart() {
        chartView.clear();
        chartShown = false;
    }

    /**
     * 切换月份
     */
    private void changeMonth(int changeRange) {
        // Cleared so the next response picks the current point afresh.
        currentPointIndex = null;
        leastDiscountIndex = -1;

        Calendar calendar = Calendar.getInstance();
        // Calendar handles rollover, so December plus one gives January of the next year. The
        // month is stored with 1 added, because Calendar months start at 0, and zero-padded to two
        // digits.
        calendar.setTimeInMillis(DateUtils.parseToMillis(year + month, "yyyyMM"));
        calendar.add(Calendar.MONTH, changeRange);
        year = String.valueOf(calendar.get(Calendar.YEAR));
        month = String.format("%02d", (calendar.get(Calendar.MONTH) + 1));
        // With chartShown cleared, the new month's data is drawn with its animation.
        resetChart();
        loadFortunes();
        // 优惠最少的用户列表
        loadLeastDiscountUsers();
    }

}
