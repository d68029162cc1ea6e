package mirko.android.datetimepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

/**
 * Stand-in for the date picker library's DatePickerDialog, written for this project: a
 * DialogFragment that opens Android's own date picker at the date given to initialize and, on OK,
 * hands the picked date (month zero-based) to the OnDateSetListener. The library's own picker
 * look is not rebuilt.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int month, int day);
    }

    private OnDateSetListener mListener;
    private int mYear;
    private int mMonth;
    private int mDay;

    public void initialize(OnDateSetListener listener, int year, int month, int day) {
        mListener = listener;
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.app.DatePickerDialog(getActivity(),
                new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        mListener.onDateSet(DatePickerDialog.this, year, month, day);
                    }
                }, mYear, mMonth, mDay);
    }
}
