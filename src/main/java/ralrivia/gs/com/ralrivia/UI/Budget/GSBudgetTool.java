/*
 * Stores one integer budget per category in shared preferences, under budget_ plus the category
 * name, and builds the row objects the budget screens display. getAllBudgetDatas walks the
 * category list in order, so each row's type is its index, and given a list it already filled it
 * updates the budgets in place. Callers reach it through a singleton created on first use.
 */
package ralrivia.gs.com.ralrivia.UI.Budget;

import android.content.Context;
import android.content.SharedPreferences;

import ralrivia.gs.com.ralrivia.Data.GSCategoryTool;
import ralrivia.gs.com.ralrivia.Data.GSPreferenceTool;

import java.util.ArrayList;
import java.util.List;

public class GSBudgetTool {
    private final String LOG_TAG = GSBudgetTool.class.getName();

    public static class GSBudgetData{
        private String name = "";
        private int budget = 0;
        /**
         * -1 marks the cost as not yet loaded, and the list adapter hides the bar while it holds.
         */
        private float cost = -1;
        private float percent = 0.0f;
        private int type = 0;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getBudget() {
            return budget;
        }

        public String getBudgetString(){
            return budget+"";
        }

        public void setBudget(int budget) {
            this.budget = budget;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getCost() {
            return cost;
        }

        public void setCost(float cost) {
            this.cost = cost;
        }

        public float getPercent() {
            return percent;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }
    }

    private static final String BUDGETKEY = "budget_";
    private static GSBudgetTool sInstance = null;

    public static GSBudgetTool getsInstance(){
        if (sInstance == null) {
            sInstance = new GSBudgetTool();
        }
        return sInstance;
    }

    public List<GSBudgetData> getAllBudgetDatas(Context context) {
        List<GSBudgetData> datas = new ArrayList<>();
        getAllBudgetDatas(context, datas);
        return datas;
    }

    /**
     * With three categories and an empty list, this adds three rows of types 0, 1 and 2. A second
     * call on that list adds none and only rereads the budgets.
     */
    public void getAllBudgetDatas(Context context,List<GSBudgetData> budgetDatas){
        List<String> categorys = GSCategoryTool.getCategorys(context);
        SharedPreferences preferences = GSPreferenceTool.getInstance(context);
        int type = 0;
        for ( String key : categorys) {
            GSBudgetData data;
            // Existing rows are matched by index and keep their name, type and cost, and only the
            // budget is reread.
            if (budgetDatas.size() > type) {
                data = budgetDatas.get(type);
            } else {
                data = new GSBudgetData();
                data.setName(key);
                data.setType(type);
            }
            // A category with no stored budget reads as 0.
            data.setBudget(preferences.getInt(BUDGETKEY+key, 0));
            if (budgetDatas.size() <= type) {
                budgetDatas.add(data);
            }
            type++;
        }
    }

    public void saveBudgetDatas(Context context,List<GSBudgetData> budgetDatas){
        SharedPreferences preferences = GSPreferenceTool.getInstance(context);
        SharedPreferences.Editor editor = preferences.edit();
        for (GSBudgetData data : budgetDatas) {
            saveBudgetData(context, data);
        }
        editor.commit();
    }

    /**
     * The key is the name alone, so saving replaces any earlier budget stored for that name, and
     * commit writes it before returning.
     */
    public void saveBudgetData(Context context,GSBudgetData budget){
        SharedPreferences preferences = GSPreferenceTool.getInstance(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(BUDGETKEY+budget.getName(), budget.getBudget());
        editor.commit();
    }
}
