/*
 * Edits the budget of one category, named by the name extra, with an in-app numeric keyboard view
 * attached to the edit field. When that keyboard reports that input is finished, the entered
 * number is saved under the category name through the GSBudgetTool singleton and the screen
 * closes.
 */
package ralrivia.gs.com.ralrivia.UI.Budget;

import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.widget.TextView;

import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSEdittextTool;
import ralrivia.gs.com.ralrivia.UI.GSActivity;
import ralrivia.gs.com.ralrivia.Widget.Keyboard.GSKeyboardView;
import ralrivia.gs.com.ralrivia.Widget.Text.GSUIntEdittext;

import butterknife.Bind;
import butterknife.ButterKnife;

public class BudgetDetaiActivity extends GSActivity {

    @Bind(R.id.keyboard_view)
    GSKeyboardView mKeyboardView;
    @Bind(R.id.budget_detail_edit)
    GSUIntEdittext mEdittext;
    @Bind(R.id.budget_detail_text)
    TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_detai);
        ButterKnife.bind(this);
        refreshToolbar("设置预算");

        // name is final because the listener below captures it. It serves as the label shown and
        // as the key the budget is stored under.
        final String name = getIntent().getStringExtra("name");
        int budget = getIntent().getIntExtra("value", 0);

        // The keyboard layout comes from the R.xml.keyboard resource and is given to the keyboard
        // view before the view is tied to the edit field.
        Keyboard keyboard = new Keyboard(this, R.xml.keyboard);
        mKeyboardView.setKeyboard(keyboard);
        mKeyboardView.setEnabled(true);
        GSEdittextTool.hideInputMethod(mEdittext, mKeyboardView);
        mKeyboardView.setEditText(mEdittext);
        mEdittext.setMaxLen(6);

        // This callback is the only path that saves, so leaving the screen any other way keeps the
        // stored budget unchanged.
        mKeyboardView.setmInputFinishListener(new GSKeyboardView.GSInputFinishListener() {
            @Override
            public void onInputFinish(GSKeyboardView view) {
                int value = mEdittext.getValue();
                GSBudgetTool.GSBudgetData data = new GSBudgetTool.GSBudgetData();
                data.setName(name);
                data.setBudget(value);
                GSBudgetTool.getsInstance().saveBudgetData(BudgetDetaiActivity.this, data);
                finish();
            }
        });

        mTextView.setText(name);
        // The field starts empty rather than showing the current budget passed in value.
        mEdittext.setText("");
    }
}
