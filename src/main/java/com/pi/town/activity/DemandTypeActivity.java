/*
 * Lets the user pick a demand type from a grid. onCreate binds the adapter to the layout's adapter
 * variable, reads the show_all_types flag and sets the item click to return the tapped DemandType.
 * It then calls loadTypes once, which fetches type/list, filters out id 0 when the flag is off and
 * appends the rest to the adapter. A failed response shows a toast, and an empty body leaves the
 * grid empty.
 */
package com.pi.town.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.adapter.DataBindingListAdapter;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.BaseRequest;
import com.pi.town.api.response.DemandTypeResponse;
import com.pi.town.binding.GridBinding;
import com.pi.town.component.TipsToast;
import com.pi.town.model.DemandType;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a demand type from the grid of type/list and returns it as the Serializable extra "DATA".
 * With show_all_types false in the "data" bundle, the id 0 entry ("全部") is left out.
 */
@Route(path = "/app/DemandTypeActivity")
public class DemandTypeActivity extends BaseActivity {

    GridBinding binding;

    private DataBindingListAdapter<DemandType> adapter;

    /**
     * Stays true when there is no "data" bundle or the bundle has no show_all_types key.
     */
    private boolean showAllTypes = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_demand_type);
        adapter = new DataBindingListAdapter<>(this, R.layout.activity_demand_type_item, BR.demandType);
        binding.setVariable(BR.adapter, adapter);
        Bundle data = getIntent().getBundleExtra("data");
        if (data != null) {
            showAllTypes = data.getBoolean("show_all_types", true);
        }
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The grid's position indexes the adapter directly, so the returned extra is the
                // same DemandType object that is shown in that cell.
                intent.putExtra("DATA", adapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        loadTypes();
    }

    private void loadTypes() {
        ApiManager.get("type/list", new BaseRequest(), new CommonOberver() {
            @Override
            public void onNext(ApiResponse response) {
                if (response == null || response.getCode() != ApiCode.OK) {
                    TipsToast.showMessage(getApplicationContext(), response == null ? "系统错误" : response.getMsg());
                    return;
                }
                DemandTypeResponse body = response.getBody(DemandTypeResponse.class);
                // A missing body or type list returns with no message, leaving the grid empty.
                if (body == null || body.getTypes() == null) {
                    return;
                }
                List<DemandType> types = new ArrayList<>();
                for (DemandType type : body.getTypes()) {
                    // For types with ids 0, 3 and 5 and showAllTypes false, only 3 and 5 are kept.
                    if (showAllTypes || type.getId() != 0) {
                        types.add(type);
                    }
                }
                // The types are appended, not replacing anything; loadTypes runs once from
                // onCreate, so the grid gets a single batch.
                adapter.addItems(types);
            }
        });
    }
}
