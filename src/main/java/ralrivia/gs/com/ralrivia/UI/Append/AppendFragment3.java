/*
 * refresh copies the bag's buy date, expiry and nonzero price into the views and keeps the date
 * object in the button's tag. openCalendar edits that same object in place through a date picker,
 * and save reads all fields back into the bag. Price or expiry text that does not parse is saved
 * as 0.
 */
package ralrivia.gs.com.ralrivia.UI.Append;

import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import ralrivia.gs.com.ralrivia.Data.GSCalendarData;
import ralrivia.gs.com.ralrivia.Model.GSBagModel;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSEdittextTool;
import ralrivia.gs.com.ralrivia.Widget.Keyboard.GSKeyboardView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;

import mirko.android.datetimepicker.date.DatePickerDialog;

/**
 * Detail panel: price and expiry fields fed by an in-app keyboard, and a purchase-date button
 * whose tag holds the GSCalendarData being edited.
 */
public class AppendFragment3 extends Fragment {

    @Bind(R.id.append_expireEdit)
    EditText mExpireEdit;
    @Bind(R.id.append_priceText)
    EditText mPriceEdit;
    @Bind(R.id.append_keyboard)
    View mKeyBoardParent;
    @Bind(R.id.keyboard_view)
    GSKeyboardView mKeyboardView;
    @Bind(R.id.append_calenderButton)
    Button mCalendarButton;

    private final Calendar mCalendar = Calendar.getInstance();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_append3, null, false);

        ButterKnife.bind(this, view);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        // The keyboard spans the full screen width and six tenths of its height, e.g. 1080 x 1920
        // pixels gives 1080 x 1152.
        mKeyboardView.setKeyboard(new Keyboard(getContext(), R.xml.keyboard_float, 0, dm.widthPixels, dm.heightPixels * 6 / 10));
        mKeyboardView.setEnabled(true);

        // Both fields are passed to GSEdittextTool.hideInputMethod together with the in-app
        // keyboard view.
        GSEdittextTool.hideInputMethod(mPriceEdit, mKeyboardView);
        GSEdittextTool.hideInputMethod(mExpireEdit, mKeyboardView);

        // The price field starts focused, and the keyboard is pointed at it below.
        mPriceEdit.requestFocus();

        mKeyboardView.setEditText(mPriceEdit);

        return view;
    }

    public void refresh(GSBagModel bagModel) {
        GSCalendarData calendarData = bagModel.getBuyCalendar();

        // The tag keeps the same GSCalendarData the bag returned, so a date picked later changes
        // that object, and save hands it back to the bag.
        mCalendarButton.setTag(calendarData);

        mCalendarButton.setText(calendarData.getString());

        // Expiry is always shown, 0 included; e.g. 7 becomes "7".
        mExpireEdit.setText("" + bagModel.getmExpireTime());

        // A zero price leaves the field with whatever it already shows.
        if (bagModel.getmPrice() != 0) {
            mPriceEdit.setText("" + bagModel.getmPrice());
        }
    }

    @OnClick(R.id.append_calenderButton)
    public void openCalendar(View button) {
        // Needs refresh to have set the tag first.
        final GSCalendarData calendarData = (GSCalendarData) button.getTag();

        DatePickerDialog datePickerDialog = new DatePickerDialog();

        datePickerDialog.initialize(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                // The picked values overwrite the tagged object in place, so only the button text
                // needs redrawing.
                calendarData.init(year, month, day);

                mCalendarButton.setText(calendarData.getString());
            }
        }, calendarData.getmYear(), calendarData.getmMonth(), calendarData.getmDay());

        datePickerDialog.show(getActivity().getFragmentManager(), null);
    }

    public boolean save(GSBagModel bagModel) {
        // Price, date and expiry are all read from the views, replacing what refresh put in the
        // bag; the result is always true.
        bagModel.setmPrice(getPrice());

        GSCalendarData buyData = (GSCalendarData) mCalendarButton.getTag();

        bagModel.setmBuyTime(buyData);

        bagModel.setmExpireTime(getExpire());

        return true;
    }

    /**
     * Empty or malformed text gives 0, e.g. "12.5" gives 12.5 and "abc" gives 0; the finally block
     * returns the value either way.
     */
    public double getPrice() {
        double value = 0;

        try {
            value = Double.parseDouble(mPriceEdit.getText().toString());
        } catch (Exception e) {
            value = 0;
        } finally {
            return value;
        }
    }

    /**
     * Only whole numbers parse: "3" gives 3, while "3.5" or an empty field gives 0.
     */
    public int getExpire() {
        int value = 0;

        try {
            value = Integer.parseInt(mExpireEdit.getText().toString());
        } catch (Exception e) {
            value = 0;
        } finally {
            return value;
        }
    }
}
