/*
 * Budget screen that builds one GSBudgetListAdapter in onCreate and reloads it each time the
 * screen resumes.
 */
package ralrivia.gs.com.ralrivia.UI.Budget;

import android.os.Bundle;
import android.widget.ListView;

import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.UI.GSActivity;

/**
 * One row per category; a tap opens BudgetDetaiActivity.
 */
public class BudgetActivity extends GSActivity {

    private GSBudgetListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GSActivity's setContentView wires the back button, and refreshToolbar can only find its
        // title view once the layout is set.
        setContentView(R.layout.activity_budget);
        refreshToolbar("我的预算");

        // onResume always follows onCreate, so mAdapter is set before its first refresh.
        mAdapter = new GSBudgetListAdapter(this);
        ((ListView) findViewById(R.id.budget_list)).setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a budget set in BudgetDetaiActivity.
        mAdapter.refresh();
    }
}
