/*
 * Edits an existing diary entry or creates a new one, with a date, free text and a type cycled
 * among three icons. onCreate reads an optional entry from the intent, and initView fills the
 * views from that entry or from the current time. The chosen date and type live in the tags of
 * dateView and typeIcon, as a long millisecond value and an int from 0 to 2. The date picker and
 * the icon's click handler update those tags. saveData reads the tags back when save is tapped,
 * writes the entry through DatabaseHelper with replace-on-conflict, and finishes the screen.
 */
package com.garneza.ani.ui.x.m405;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity;
import com.garneza.ani.db.DatabaseHelper;
import com.garneza.ani.util.DateTimeUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.Calendar;
import java.util.List;

public class DiaryEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Entry handed over by startMyActivity; when null, saveData builds and inserts a new
     * DiaryEntry.
     */
    private DiaryEntry entry;
    @BindView(R.id.dCTM) // dateRow
    LinearLayout dateRow;
    @BindView(R.id.dALe) // dateView
    TextView dateView;

    @BindView(R.id.dBvN) // saveButton
    TextView saveButton;
    @BindView(R.id.dhpu) // contentInput
    EditText contentInput;
    @BindView(R.id.dEpQ) // typeIcon
    ImageView typeIcon;

    private void initView() {
        // Tagging first makes type 0 the default, so saveData's int cast always finds a value.
        typeIcon.setTag(0);
        // Falls back to the current time when there is no entry or its mdate text is empty;
        // otherwise the stored mday is shown.
        if (entry == null || TextUtils.isEmpty(entry.mdate)) {
            long dateLong = -1;
            dateLong = System.currentTimeMillis();
            String dateStr = DateTimeUtils.formatMonthDayYearComma(dateLong);
            dateView.setText(dateStr);
            // The tag keeps the raw millisecond value; saveData reads the tag, never the formatted
            // text.
            dateView.setTag(dateLong);
        } else {
            String dateStr = DateTimeUtils.formatMonthDayYearComma(entry.mday);
            dateView.setText(dateStr);
            dateView.setTag(entry.mday);

            int status = entry.mtype;
            contentInput.setText(entry.mcontent);
            if (status == 0) {
                typeIcon.setImageDrawable(ResourceUtil.getDrawable(R.drawable.e8manage_commuted));
                typeIcon.setTag(0);
            } else if (status == 1) {
                typeIcon.setImageDrawable(ResourceUtil.getDrawable(R.drawable.z22serial_comments));
                typeIcon.setTag(1);
            }else {
                typeIcon.setImageDrawable(ResourceUtil.getDrawable(R.drawable.m19priest_notify));
                typeIcon.setTag(2);
            }

        }
        dateRow.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        typeIcon.setOnClickListener(this);
    }

    /**
     * Both branches write the same four fields; mdate is formatted from the same millisecond tag
     * as mday, so the two always describe the same day. ConflictAlgorithm.Replace overwrites a row
     * with a conflicting key, which is how an edit replaces the stored entry.
     */
    private void saveData() {
        if (entry == null) {
            DiaryEntry newEntry = new DiaryEntry();
            newEntry.mday = (long) dateView.getTag();
            newEntry.mcontent = contentInput.getText().toString();
            newEntry.mtype = (int) typeIcon.getTag();
            newEntry.mdate = DateTimeUtils.formatDefaultEnglish((long) dateView.getTag());
            DatabaseHelper.getInstance().insert(newEntry, ConflictAlgorithm.Replace);
        } else {
            entry.mday = (long) dateView.getTag();
            entry.mcontent = contentInput.getText().toString();
            entry.mtype = (int) typeIcon.getTag();
            entry.mdate = DateTimeUtils.formatDefaultEnglish((long) dateView.getTag());
            DatabaseHelper.getInstance().insert(entry, ConflictAlgorithm.Replace);
        }
        finish();
    }

    /**
     * The entry travels as a Serializable extra under a key from RemoteStringProvider.xorDecode,
     * and onCreate reads it back under the same key; passing null opens a blank editor.
     */
    public static void startMyActivity(Context context, DiaryEntry entry) {
        Intent intent = new Intent(context, DiaryEditActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), entry);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s11list_underline;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializableExtra gives null when no entry was passed, and initView then treats the
        // screen as a new entry.
        entry = (DiaryEntry) getIntent().getSerializableExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        initView();
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected String pageName() {
        return null;
    }

    public List<DiaryEntry> getGroupData(String groupId) {
        // Selects the entries whose Diary_ID column matches groupId.
        List<DiaryEntry> list = DatabaseHelper.getInstance().query(QueryBuilder.create(DiaryEntry.class).whereIn("Diary_ID", groupId));
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dEpQ:
                // cycle through the three entry types
                int status = (int) typeIcon.getTag();
                // The order is 0 to 1 to 2 and back to 0; any other tag value also resets to 0.
                if (status == 0) {
                    typeIcon.setImageDrawable(ResourceUtil.getDrawable(R.drawable.z22serial_comments));
                    typeIcon.setTag(1);
                } else if (status == 1) {
                    typeIcon.setImageDrawable(ResourceUtil.getDrawable(R.drawable.m19priest_notify));
                    typeIcon.setTag(2);
                }else{
                    typeIcon.setImageDrawable(ResourceUtil.getDrawable(R.drawable.e8manage_commuted));
                    typeIcon.setTag(0);
                }
                break;
            case R.id.dBvN:
                saveData();
                break;
            case R.id.dCTM:
                // The picker opens on today's date, not on the date already shown.
                Calendar calendar = Calendar.getInstance();
                int mYear = calendar.get(Calendar.YEAR);
                int mMonth = calendar.get(Calendar.MONTH);
                int mDay = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        // Builds a zero-padded year-month-day string, adding 1 because DatePicker
                        // months are zero-based; for example, m = 2 and d = 5 give the parts 03
                        // and 05.
                        String dateStr = "";
                        dateStr += y + "-";
                        if (m + 1 > 9)
                            dateStr += (m + 1) + "-";
                        else
                            dateStr += "0" + (m + 1) + "-";
                        if (d > 9)
                            dateStr += d;
                        else
                            dateStr += "0" + d;
                        long dateLong = DateTimeUtils.parseIsoDate(dateStr);
                        dateStr = DateTimeUtils.formatMonthDayYearComma(dateLong);
                        dateView.setText(dateStr);
                        // Replacing the tag is what makes saveData store the picked day.
                        dateView.setTag(dateLong);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();

                break;
        }
    }

}
