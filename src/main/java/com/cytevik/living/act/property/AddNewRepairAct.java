/*
 * Collects a repair request (type, description, phone, optional visit time and up to three photos)
 * and posts it to propertyRepair/addRepair.json. onCreate takes the current clock values, which
 * become the defaults for the date picker. onResume runs on every return to the screen: it refills
 * the address from the stored user's default room and reloads the repair types. The type and date
 * rows open dialogs that are built on the first click and reused afterwards. submitRepair reads
 * repairTypeId and expectTime, which stay at 0 and null until they are set, and a back press first
 * shows a confirm dialog.
 */
package com.cytevik.living.act.property;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseMultiPhotoAct;
import com.cytevik.living.adapter.property.RepairTypeAdapter;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.property.RepairType;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.BirthdayPickerDialog;
import com.cytevik.living.widget.ConfirmDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddNewRepairAct extends BaseMultiPhotoAct implements View.OnClickListener {

    private RelativeLayout typeLayout;
    private LinearLayout dateLayout;
    private EditText contentEdit;    //编辑内容
    private EditText telEdit;
    private TextView addressView;
    TextView typeView,expectDateView,extraView;
    ImageView hiddenImage;
    Dialog typeDialog;
    /**
     * Current day of month and next hour, taken once in onCreate and used only as the date
     * picker's opening values.
     */
    private int hour, day;
    List<RepairType> repairTypes;
    int repairTypeId;// 报修类型ID
    /**
     * Null means no visit time was chosen, so submitRepair leaves out expectDate and
     * expectTimeBegin.
     */
    Long expectTime;
    private BirthdayPickerDialog datePickerDialog;
    private int year;
    private int month;
    Calendar calendar;
    /**
     * The single space in this pattern is what submitRepair splits on to get separate date and
     * time strings. The formatter is static, so all instances share it.
     */
    protected static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_add_new_repair);
        super.onCreate(savedInstanceState);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // The picker opens one hour ahead of now: at 14:20 hour is 15. At 23:xx the value becomes
        // 24 and is passed on unchanged.
        hour = calendar.get(Calendar.HOUR_OF_DAY) + 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored user info and its default room must exist here, because neither is checked
        // before it is used.
        UserData user = JSON.parseObject(AppPrefs.getUserInfo(this),
                UserData.class);
		RoomInfo default_room = user.getDefaultRoomInfo();
        // The parts are joined with no separator: "A", "3" and "101" give "A3101". submitRepair
        // sends this same text as repairAddress.
        addressView.setText(default_room.getGroupBuilding() + default_room.getBuilding()
                + default_room.getRoomNum());
        loadRepairTypes();
    }

    private void loadRepairTypes() {
        // Posts with no parameters. RepairTypeCallback gets a reference to the activity and
        // handles the answer.
        HttpManager.getDefault().post("propertyRepair/qryRepairTypes.json", null,
                new RepairTypeCallback(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // actionButton is an inherited field. It is bound here so initListeners can attach this
        // activity as its click handler.
        actionButton = (Button) findViewById(R.id.action_button);
        addressView = (TextView) findViewById(R.id.address);
        typeView = (TextView) findViewById(R.id.type);
        expectDateView = (TextView) findViewById(R.id.expect_date);
        typeLayout = (RelativeLayout) findViewById(R.id.layout_type);
        dateLayout = (LinearLayout) findViewById(R.id.layout_date);
        contentEdit = (EditText) findViewById(R.id.edit_content);
        telEdit = (EditText) findViewById(R.id.phone);
        extraView = (TextView) findViewById(R.id.extra);
        hiddenImage = (ImageView) findViewById(R.id.upload);
        // The upload image is hidden. Photos go through the grid that getGridId names, up to the
        // limit from getMaxPhotoCount.
        hiddenImage.setVisibility(View.GONE);
    }

    @Override
    protected int getGridId() {
        return R.id.pic_grid;
    }
    @Override
    protected int getMaxPhotoCount(){
        return 3;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        typeLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        setCountListener(new RepairImageCountListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_button:
                // Checks run in order (type, then content, then phone), and only the first failure
                // shows a toast. TextUtils.isEmpty checks only for zero length, so text made only
                // of spaces passes.
                if (repairTypeId == 0) {
                    ToastUtils.showToast(this, "请选择报修类型");
                } else if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    ToastUtils.showToast(this, "报修内容不能为空");
                } else if (TextUtils.isEmpty(telEdit.getText().toString())) {
                    ToastUtils.showToast(this, "联系方式不能为空");
                } else {
                    submitRepair();
                }
                break;
            case R.id.layout_type:
                // The adapter is built over the repairTypes reference that exists at the first
                // click. Later clicks reshow the same dialog and adapter.
                if (typeDialog == null) {
                    typeDialog = new Dialog(this, R.style.loading_dialog);
                    View view = LayoutInflater.from(this).inflate(
                            R.layout.dialog_chose_repairtype, null);
                    ListView typeList = (ListView) view
                            .findViewById(R.id.type_list);
                    RepairTypeAdapter typeAdapter = new RepairTypeAdapter(this, repairTypes);
                    typeList.setAdapter(typeAdapter);
                    typeList.setOnItemClickListener(new RepairTypeClickListener(this,typeAdapter));
                    // The dialog width is 270dp converted to pixels for the current screen, and
                    // the height wraps its content.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dipToPx(
                            this, 270.0F), RelativeLayout.LayoutParams.WRAP_CONTENT);
                    typeDialog.setContentView(view, params);
                    typeDialog.show();
                } else {
                    typeDialog.show();
                }
                break;
            case R.id.layout_date:
                // The picker is built once with the onCreate values and writes into
                // expectDateView. Later clicks reshow the same instance with whatever it holds.
                if (datePickerDialog == null) {
                    datePickerDialog = new BirthdayPickerDialog(this, year,
                            month, day, hour, expectDateView, "期望上门时间");
                    datePickerDialog.setOnDateSetListener(new DateSetListener(this));
                }

                datePickerDialog.show();
                break;
            default:
                break;
        }
    }

    private void submitRepair() {
        RequestParams params = new RequestParams();
        params.put("repairAddress", addressView.getText().toString());
        params.put("repairTypeId", String.valueOf(repairTypeId));
        params.put("repairContent", contentEdit.getText().toString());
        String[] date;
        // The formatted time is split at the space: index 0 is the date and index 1 is a time such
        // as "09:00:00".
        if (expectTime != null) {
            date = dateFormat.format(new Date(expectTime.longValue()))
                    .split(" ");
            params.put("expectDate", date[0]);
            params.put("expectTimeBegin", date[1]);
        }
        params.put("tel", telEdit.getText().toString());
        List<String> paths = getPicPaths();
        if (!paths.isEmpty()) {
            // i starts at 1 and is pre-incremented, so the photo keys are picInfo2, picInfo3 and
            // picInfo4, in the order of getPicPaths.
            int i = 1;
            for (String path : paths) {
                // Each stored path is parsed as a URI, and only its path part is used to open the
                // File.
                Uri uri = Uri.parse(path);
                params.put("picInfo" + (++i), new File(uri.getPath()));
            }
        }

        HttpManager.getDefault().post("propertyRepair/addRepair.json", params,
                new RepairSubmitCallback(this));
    }

    @Override
    public void goBack(View v) {
        // The title-bar back button goes through the same confirm dialog as the hardware back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity stays open unless one of the dialog's
        // button listeners acts.
        ConfirmDialog dialog = new ConfirmDialog(this, R.style.loading_dialog,
                true);
        dialog.setMessage(getString(R.string.message_quit_publish));
        dialog.setConfirmButton(getString(R.string.text_publish), new DialogFinishClickListener(this,dialog));
        dialog.setCancelButton(getString(R.string.text_cancel), new DialogDismissClickListener(this,dialog));
        dialog.show();
    }

}
