/*
 * Restricts the dates a user can pick in a platform date picker, relative to the day the dialog
 * was built, in one of two modes chosen by flag. The constructor records the starting date and
 * today's year, month and day. onDateChanged checks every change against them; on a disallowed
 * date it shows an error toast and moves the picker back to the stored date with one field
 * corrected. FLAG_CKECK_BODY accepts only dates from tomorrow up to a limit in the following
 * month, and FLAG_BIRTHDAY rejects any date after today.
 */
package cn.dranora.dbmedical.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.widget.DatePicker;

import cn.dranora.commonlibrary.utils.ToastUtils;

import java.util.Calendar;

import static android.content.ContentValues.TAG;

public class MyDatePickerDialog extends DatePickerDialog {
    /**
     * Date the picker is reset to on a rejected change; each correction overwrites one field, and
     * the others keep their earlier values.
     */
    private int currYear;
    private int currMonthOfYear;
    private int currDayOfMonth;
    /**
     * Today's date captured at construction; months are zero-based, as in Calendar and DatePicker.
     */
    private int limitYear;
    private int limitMonth;
    private int limitDayforyeat;
    private int limitDayformonth;
    /**
     * Mode read on every date change; the constructor's flag argument replaces this default.
     */
    private int flag = FLAG_BIRTHDAY;
    public static final int FLAG_BIRTHDAY = 990;
    public static final int FLAG_CKECK_BODY = 995;


    public MyDatePickerDialog(Context context, OnDateSetListener callBack,
                              int year, int monthOfYear, int dayOfMonth, int flag) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
        currYear = year;
        currMonthOfYear = monthOfYear;
        currDayOfMonth = dayOfMonth;
        Log.d(TAG, "MyDatePickerDialog: "+monthOfYear +":"+dayOfMonth);
        Calendar calendar = Calendar.getInstance();
        limitYear = calendar.get(Calendar.YEAR);
        limitMonth = calendar.get(Calendar.MONTH);
        limitDayforyeat = calendar.get(Calendar.DAY_OF_YEAR);
        limitDayformonth = calendar.get(Calendar.DAY_OF_MONTH);
        this.flag = flag;

    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        // Check-body example, with today as 20 May (month 4): any day up to 20 May resets the day
        // to 21. In June (month 5), days above 30 - 20 = 10 reset the day to 20. Any month from
        // July on resets the month to May.
        if (this.flag == FLAG_CKECK_BODY) {
            if (year < limitYear) {
                currYear = limitYear;
                ToastUtils.showErrorToast(getContext(), "请选择今天以后的日期");
                updateDate(currYear, currMonthOfYear, currDayOfMonth);
            } else if (year == limitYear) {
                if (month < limitMonth) {
                    currMonthOfYear = limitMonth;
                    ToastUtils.showErrorToast(getContext(), "请选择今天以后的日期");
                    updateDate(currYear, currMonthOfYear, currDayOfMonth);
                } else if (month == limitMonth) {
                    if (day <= limitDayformonth) {
                        currDayOfMonth = limitDayformonth + 1;
                        ToastUtils.showErrorToast(getContext(), "请选择今天以后的日期");
                        updateDate(currYear, currMonthOfYear, currDayOfMonth);
                    }
                } else if (month == limitMonth + 1) {
                    if (day > (30 - limitDayformonth)) {
                        currDayOfMonth = limitDayformonth;
                        ToastUtils.showErrorToast(getContext(), "您预约的时间太长");
                        updateDate(currYear, currMonthOfYear, currDayOfMonth);
                    }
                } else {
                    currMonthOfYear = limitMonth;
                    ToastUtils.showErrorToast(getContext(), "请选择正确的时间");
                    updateDate(currYear, currMonthOfYear, currDayOfMonth);
                }
            } else if (year == limitYear + 1 && limitMonth == 11 && month == 0) {
                // In December, next month is January of the next year.
                if (day > (30 - limitDayformonth)) {
                    currDayOfMonth = limitDayformonth;
                    ToastUtils.showErrorToast(getContext(), "您预约的时间太长");
                    updateDate(currYear, currMonthOfYear, currDayOfMonth);
                }
            } else {
                // Any other date in a later year is rejected outright.
                currYear = limitYear;
                ToastUtils.showErrorToast(getContext(), "请选择正确的时间");
                updateDate(currYear, currMonthOfYear, currDayOfMonth);
            }

        } else if (this.flag == FLAG_BIRTHDAY) {
            // Birthday mode clamps only future dates: a later year, a later month this year or a
            // later day this month resets that one field to today's value, and past dates pass
            // unchanged.
            if (year > limitYear) {
                currYear = limitYear;
                ToastUtils.showErrorToast(getContext(), "请选择正确的时间");
                updateDate(currYear, currMonthOfYear, currDayOfMonth);
            } else if (year == limitYear) {
                if (month > limitMonth) {
                    currMonthOfYear = limitMonth;
                    ToastUtils.showErrorToast(getContext(), "请选择正确的时间");
                    updateDate(currYear, currMonthOfYear, currDayOfMonth);
                } else if (month == limitMonth) {
                    if (day > limitDayformonth) {
                        currDayOfMonth = limitDayformonth;
                        ToastUtils.showErrorToast(getContext(), "请选择正确的时间");
                        updateDate(currYear, currMonthOfYear, currDayOfMonth);
                    }
                }
            }

        }
    }


    @Override
    public void setTitle(CharSequence title) {
        // Ignores the given title and always shows the fixed birthday caption, in both modes.
        title = "生 日";
        super.setTitle(title);
    }

    /**
     * Changes the mode after construction; it takes effect on the next date change.
     */
    public void setTypeFlag(int flag) {
        this.flag = flag;

    }
}
