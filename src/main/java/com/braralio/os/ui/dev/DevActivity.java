/*
 * Builds the date/time dialog by hand on an AlertDialog window: show it first, then swap in the
 * layout, then wire the cancel and save views to listeners. Those listeners receive the dialog,
 * and the save listener also gets both pickers.
 */
package com.braralio.os.ui.dev;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.braralio.os.R;

import app.base.ui.BaseActivity;
import dev.dialog.CancelClickListener;
import dev.dialog.DateTimeConfirmListener;

/**
 * Developer screen (from the settings' tv_dev): opens the date/time picker dialog, whose confirm
 * only logs the picked values.
 */
public class DevActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_dev;
    }

    /**
     * The screen takes no arguments.
     */
    @Override
    public void readArguments(Bundle args) {

    }

    @Override
    public void initViews() {
        // The activity itself is the listener; onSingleClick tells the views apart by id.
        findViewById(R.id.tv_date_time).setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.tv_date_time) {
            showDateTimePicker();
        }
    }

    public void showDateTimePicker() {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The window's content is set after show(), which installs the dialog's own content.
        dialog.show();
        Window win = dialog.getWindow();
        win.setContentView(R.layout.dialog_date_time);
        DatePicker datePicker = win.findViewById(R.id.dp_date);
        TimePicker timePicker = win.findViewById(R.id.tp_time);
        // Hours are picked in 24-hour form whatever the device's clock setting.
        timePicker.setIs24HourView(true);
        win.findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(this, dialog));
        win.findViewById(R.id.tv_save).setOnClickListener(new DateTimeConfirmListener(this, dialog, datePicker, timePicker));
    }
}
