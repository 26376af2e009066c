/*
 * Builds and shows the app's choice dialogs: a plain alert, a text choice list, a paged hobby
 * picker, a relation grid and an icon grid, plus an unshown dialog built from any layout. Most
 * builders follow one pattern: inflate a layout, fill a list or grid adapter, attach a listener
 * class from this package that reports the pick and dismisses, anchor the window to the bottom,
 * then show. Results reach the caller only through those listener classes, so changing what a pick
 * reports means editing them rather than this class.
 */
package com.cytevik.living.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.HobbyChoiceCallback;
import com.cytevik.living.act.RoleChoiceCallback;
import com.cytevik.living.adapter.choice.EnumGridAdapter;
import com.cytevik.living.adapter.choice.TextGridAdapter;
import com.cytevik.living.adapter.hobby.HobbyGridAdapter;
import com.cytevik.living.adapter.hobby.HobbyListAdapter;
import com.cytevik.living.entity.Hobby;
import com.cytevik.living.entity.Section;
import com.cytevik.living.util.RelationType;
import com.cytevik.living.widget.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only static builders; each show method returns the dialog so the caller can dismiss it
 * later.
 */
public final class DialogUtils {
    /**
     * 创建并显示一个对话框
     *
     * @param context       对话框的上下文对象
     * @param msg           对话框要显示的文本信息
     * @param title         对话框标题文本
     * @param onOkListener  “确定”点击响应函数Listener
     * @param onCancelClick “取消”点击响应函数Listener
     * @return 完整设置后的对话框，Activity正在结束时返回null
     */
    public static AlertDialog showAlertDialog(Context context, String msg, String title, DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelClick) {
        // Only Activity contexts are checked; a finishing activity gets null back and no dialog,
        // so callers must handle a null result.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return null;
            }
        }

        AlertDialog.Builder ADBuilder = new AlertDialog.Builder(context);
        ADBuilder.setTitle(title);
        ADBuilder.setMessage(msg);
        // Both buttons use the builder's int overloads; either listener may be null, in which case
        // a click only closes the dialog.
        ADBuilder.setPositiveButton(2131492870, onOkListener);
        ADBuilder.setNegativeButton(2131492871, onCancelClick);
        AlertDialog dialog = ADBuilder.create();
        dialog.show();
        return dialog;
    }

    public static Dialog showSingleChoiceDialog(Context context,
                                                String title, String[] items, String cancel,
                                                OnIndexClickListener listener) {
        // Single selection, no cancel listener and no preset selection.
        return showChoiceDialog(context, title, items, cancel, listener, null, false, null);
    }

    public static Dialog showSelectableChoiceDialog(Context context,
                                                    String title, String[] items, String cancel,
                                                    OnIndexClickListener listener, boolean multiSelectable, int[] selectedIndex) {
        // The selection state is used only when multiSelectable is true and selectedIndex is
        // non-null; otherwise the list behaves as a single choice.
        return showChoiceDialog(context, title, items, cancel, listener, null, multiSelectable, selectedIndex);
    }

    public static Dialog showChoiceDialog(Context context,
                                          String title, String[] items, String cancel,
                                          OnIndexClickListener listener, OnCancelListener cancelListener, boolean multiSelectable, int[] selectedIndex) {
        // Read with the same value as the alert's negative button, and handed to the adapter
        // alongside the caller's cancel text.
        String cancelText = context.getString(2131492871);

        final Dialog dialog = new Dialog(context, 2131427396);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(2130903233, null);
        // A minimum width far beyond any screen makes the layout fill the whole width the window
        // allows.
        layout.setMinimumWidth(10000);

        ListView listview = (ListView) layout.findViewById(R.id.lv_dialog_record);
        // Both conditions are needed; multiSelectable with a null selectedIndex falls back to the
        // plain adapter.
        if (multiSelectable && selectedIndex != null) {
            ListChoiceAdapter adapter = new ListChoiceAdapter(context, title, items, cancel, cancelText, multiSelectable, selectedIndex);
            listview.setAdapter(adapter);
            // The list's id changes only in this branch, so afterwards a lookup by
            // R.id.lv_dialog_record no longer finds it.
            listview.setId(R.id.paystyle_list);
        } else {
            ListChoiceAdapter adapter = new ListChoiceAdapter(context, title, items, cancel, cancelText);
            listview.setAdapter(adapter);
        }

        listview.setDividerHeight(0);
        // The title goes to the handler so that, with a non-empty title, it reports position minus
        // one.
        listview.setOnItemClickListener(new ListItemClickListener(title, listener, dialog, listview));

        LayoutParams dislogParams = dialog.getWindow().getAttributes();
        dislogParams.x = 0;
        // Gravity BOTTOM with x 0 anchors the window to the bottom edge, with y as an offset from
        // that edge, and onWindowAttributesChanged applies the change; the same four steps recur
        // in the other bottom dialogs below.
        dislogParams.y = -1000;    // new location
        dislogParams.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(dislogParams);

        // Touching outside cancels the dialog, and only a cancel runs a supplied cancel listener;
        // item clicks dismiss without cancelling.
        dialog.setCanceledOnTouchOutside(true);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    public static Dialog showHobbyDialog(Context context, OnCancelListener cancelListener, List<Hobby> hobbies, HobbyChoiceCallback callback, boolean showSelected) {
        final Dialog dialog = new Dialog(context, 2131427396);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(2130903232, null);
        layout.setMinimumWidth(10000);

        TextView hobby_have_choose = (TextView) layout.findViewById(R.id.hobby_have_choose);
        Button hobby_sure = (Button) layout.findViewById(R.id.hobby_sure);
        ViewPager hobby_gridview = (ViewPager) layout.findViewById(R.id.hobby_gridview);
        CirclePageIndicator indicator = (CirclePageIndicator) layout.findViewById(R.id.indicator);

        // 每页8个兴趣
        List<Section> sections = new ArrayList<Section>();
        // Each page holds 8 hobbies: 19 hobbies give ceil(2.375) = 3 pages of 8, 8 and 3, and an
        // empty list gives no pages.
        int pageSize = (int) Math.ceil((double) hobbies.size() / 8d);
        for (int i = 0; i < pageSize; i++) {
            // subList returns views backed by hobbies, so the list must not change size while the
            // pages are in use.
            Section s = new Section(i, new HobbyListAdapter(context, hobbies.subList(i * 8, Math.min(i * 8 + 8, hobbies.size()))));
            sections.add(s);
        }
        final HobbyGridAdapter adapter = new HobbyGridAdapter(sections, context, hobby_have_choose);
        // Without showSelected the adapter starts with no preset selection and the counter keeps
        // its layout text.
        if (showSelected) {
            SparseBooleanArray selected = new SparseBooleanArray();
            for (Hobby hobby : hobbies) {
                if (hobby.getHaveSelectFlagBool()) {
                    // Keys are hobby ids rather than list positions; the confirm handler later
                    // sends these keys back as the result.
                    selected.put(hobby.getId(), true);
                }
            }
            adapter.setSelected(selected);
            // Shows the count out of 5, for example 2/5 for two preset hobbies.
            hobby_have_choose.setText(selected.size() + "/5");
        }
        hobby_gridview.setAdapter(adapter);
        indicator.setViewPager(hobby_gridview);
        // A single page hides the dots but keeps their space; zero or several pages show them.
        if (sections.size() == 1) {
            indicator.setVisibility(View.INVISIBLE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }

        // Only the confirm button reports a selection; touching outside merely cancels.
        hobby_sure.setOnClickListener(new HobbyConfirmClickListener(dialog, adapter, callback));

        LayoutParams dislogParams = dialog.getWindow().getAttributes();
        dislogParams.x = 0;
        dislogParams.y = -1000;    // new location
        dislogParams.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(dislogParams);

        dialog.setCanceledOnTouchOutside(true);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    public static Dialog showCategoryGridDialog(Context context, RelationType selectedCategory, RoleChoiceCallback callback) {
        Dialog dialog = new Dialog(context, 2131427396);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(2130903238, null);
        layout.setMinimumWidth(10000);

        GridView gridview = (GridView) layout.findViewById(R.id.gv_popup_record);
        EnumGridAdapter adapter = new EnumGridAdapter(context);
        adapter.setSelectedType(selectedCategory);
        gridview.setAdapter(adapter);
        // A grid click reports the RelationType looked up at position + 1; the cancel button
        // reports null.
        gridview.setOnItemClickListener(new ItemSelectClickListener(callback, dialog));
        layout.findViewById(R.id.cancel).setOnClickListener(new ClearClickListener(callback, dialog));

        LayoutParams dislogParams = dialog.getWindow().getAttributes();
        dislogParams.x = 0;
        dislogParams.y = -1000;    // new location
        dislogParams.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(dislogParams);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.show();
        // Registered after show, so it matters only once the dialog closes; every later dismissal,
        // whatever its cause, reports null through ClearDismissListener.
        dialog.setOnDismissListener(new ClearDismissListener(callback));
        return dialog;
    }

    /**
     * 创建一个dialog
     *
     * @param context  上下文
     * @param layoutId dialog布局视图id
     * @return 完整设置后的创建好的 Dialog
     */
    public static Dialog createDialog(Context context, int layoutId) {
        // Uses the same style value as the bottom dialogs.
        return createDialogWithStyle(context, layoutId, 2131427396);
    }

    public static Dialog createDialogWithStyle(Context context, int layoutId, int style) {
        Dialog dialog = new Dialog(context, style);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(layoutId, null);

        //设置成点击dialog外部不会取消
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(layout);
        //设置dialog自身的属性
        LayoutParams dislogParams = dialog.getWindow().getAttributes();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(d);
        // Width is two thirds of the screen width in pixels, multiplied before dividing: 1080
        // gives 720, and 1081 gives 2162 / 3 = 720.
        dislogParams.width = d.widthPixels * 2 / 3;

        // The dialog comes back unshown, so the caller must call show.
        return dialog;
    }

    public static Dialog showIconGridDialog(Context context, int titleResId, Integer[] nameRess, Integer[] iconRess, OnIndexClickListener itemClickListener, OnCancelListener cancelListener) {
        Dialog dialog = new Dialog(context, 2131427396);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(2130903231, null);

        TextView titleText = (TextView) layout.findViewById(R.id.tv_popup_title);
        // A zero title id hides the title view instead of setting text.
        if (titleResId != 0) {
            titleText.setText(titleResId);
        } else {
            titleText.setVisibility(View.GONE);
        }
        // With no cancel listener the cancel button is hidden, though it still gets a click
        // handler below.
        if (cancelListener == null) {
            layout.findViewById(R.id.cancel).setVisibility(View.GONE);
        }
        layout.setMinimumWidth(10000);

        GridView gridview = (GridView) layout.findViewById(R.id.gv_popup_record);
        TextGridAdapter adapter = new TextGridAdapter(context);
        // Both arrays must be non-null, as Arrays.asList throws on a null array.
        adapter.addItems(Arrays.asList(nameRess), Arrays.asList(iconRess));
        gridview.setAdapter(adapter);
        // A grid click reports the position to itemClickListener and then dismisses.
        gridview.setOnItemClickListener(new GridItemClickListener(itemClickListener, dialog));
        layout.findViewById(R.id.cancel).setOnClickListener(new DialogCancelClickListener(cancelListener, dialog));

        LayoutParams dislogParams = dialog.getWindow().getAttributes();
        dislogParams.x = 0;
        dislogParams.y = -1000;    // new location
        dislogParams.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(dislogParams);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.show();
        // Set after show; every later dismissal, including the one after an item click, is
        // reported to cancelListener as onCancel.
        dialog.setOnDismissListener(new DialogDismissListener(cancelListener, dialog));
        return dialog;
    }
}
