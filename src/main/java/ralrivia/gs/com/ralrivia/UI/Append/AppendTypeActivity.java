/*
 * Adds a named type to the directory table under the group number passed in the TYPEB extra. save
 * rejects a name that is empty or already stored in that group. Otherwise it inserts a record
 * numbered one past the group's current count and returns RESULT_OK to the caller. Tapping the
 * outer layout closes the screen without saving.
 */
package ralrivia.gs.com.ralrivia.UI.Append;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import ralrivia.gs.com.ralrivia.DB.GSDirectoryDBAdapter;
import ralrivia.gs.com.ralrivia.Model.GSDirectoryModel;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSStringTool;
import ralrivia.gs.com.ralrivia.Tools.GSToastTool;
import ralrivia.gs.com.ralrivia.UI.GSApplication;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class AppendTypeActivity extends AppCompatActivity {

    /**
     * Group number read from the TYPEB extra in onCreate, or 0 when the extra is absent.
     */
    private int mTypeb = 0;
    @Bind(R.id.append_type_edit)
    EditText mEdittext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_append_type);
        ButterKnife.bind(this);

        mTypeb = getIntent().getIntExtra("TYPEB", 0);
    }

    @OnClick(R.id.append_type_save)
    public void save(){
        String name = mEdittext.getText().toString();
        if (GSStringTool.isEmpty(name)) {
            GSToastTool.ToastMessage(this, "名称无能为空");
            return;
        }

        GSDirectoryDBAdapter adapter = GSApplication.getDirectoryAdapter();
        // The name is passed as a bound argument, while the int mTypeb is joined into the clause.
        // A match in the same group blocks the insert, but the same name in another group is
        // allowed.
        GSDirectoryModel item = adapter.getRecord("name=? and typeb="+mTypeb, new String[]{name});
        if (item != null) {
            GSToastTool.ToastMessage(this, name+"已存在");
            return;
        }

        // The new entry takes position count+1, so a group holding 3 records gives the new one
        // types 4.
        int types = adapter.getCount(mTypeb);

        GSDirectoryModel model = new GSDirectoryModel(1);
        model.setTypeb(mTypeb);
        model.setTypes(types+1);
        model.setmName(name);
        model.setVer(1);
        model.setmExpire(1);
        model.setTag("");
        adapter.addRecord(model);
        // RESULT_OK tells the launching screen that a record was added. over finishes without
        // setting a result, so the caller gets the default RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.append_type_layout)
    public void over(){
        finish();
    }
}
