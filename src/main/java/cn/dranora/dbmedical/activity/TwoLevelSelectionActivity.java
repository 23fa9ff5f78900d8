/*
 * Lets the user pick a department in two levels and hands the chosen second-level department back
 * to the calling screen. On create, it requests the top-level departments (ParentID 0, flag
 * 110007). The response fills the left list, selects its first entry and requests that entry's
 * children (flag 110008). Each tap on the left list requests children for the tapped entry. A tap
 * on the right list returns that child's ID and name with result code 2001 and closes the screen.
 * Both requests use one endpoint, and the flag decides which branch of onSuccessResult handles
 * each response.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.dbmedical.Bean.KeShi;
import cn.dranora.dbmedical.Bean.Model;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.ClassifyMainAdapter;
import cn.dranora.dbmedical.adapter.ClassifyMoreAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TwoLevelSelectionActivity extends BaseActivity {

    private ListView mainlist,morelist;
    private List<Map<String, Object>> mainList;
    ClassifyMainAdapter mainAdapter;
    ClassifyMoreAdapter moreAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_level_selection);
        // initView runs before getLevelOneKeshi so that mainlist and morelist are already bound
        // when onSuccessResult writes adapters into them.
        initModle();
        initView();
        setActionBar("选择科室");
        setBack();
        getLevelOneKeshi();
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 110007://获取一级科室
                // The parsed list backs the left adapter and is captured by its click listener, so
                // list positions always index into this response.
                final List<KeShi> keShis =  BaseResult.parseToList(data, KeShi.class);

                mainAdapter=new ClassifyMainAdapter(this,keShis);
                mainlist.setAdapter(mainAdapter);
                mainAdapter.notifyDataSetChanged();

                // With a null or empty list, nothing is selected, no second-level request is sent
                // and the left list gets no click listener.
                if(mainlist!=null && keShis!=null && !keShis.isEmpty()) {
                    mainAdapter.setSelectItem(0);
                    // The first department's children load without a tap, so the right list is not
                    // blank on entry.
                    getLeveTwoKeShi(keShis.get(0).getID());//默认加载第一个一级科室下的二级科室
                    mainAdapter.notifyDataSetChanged();

                    mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // The highlight is updated before the request is sent, so the tapped
                            // row shows as selected while its children load.
                            mainAdapter.setSelectItem(position);
                            mainAdapter.notifyDataSetChanged();
                            getLeveTwoKeShi(keShis.get(position).getID());

                        }
                    });
                    mainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                }
                break;
            case 110008://获取二级科室
                final List<KeShi> keShiTwo =  BaseResult.parseToList(data, KeShi.class);

                // Each second-level response replaces the right adapter, which drops any earlier
                // selection in that list.
                moreAdapter=new ClassifyMoreAdapter(this,keShiTwo);
                morelist.setAdapter(moreAdapter);
                moreAdapter.notifyDataSetChanged();
                if(morelist!=null){
                    morelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            moreAdapter.setSelectItem(i);
                            moreAdapter.notifyDataSetChanged();

                            // The caller reads keshiid and keshiname from this intent when it sees
                            // result code 2001.
                            Intent intent = new Intent();
                            intent.putExtra("keshiid",keShiTwo.get(i).getID());
                            intent.putExtra("keshiname",keShiTwo.get(i).getName());
                            setResult(2001, intent);
                            finish();
                        }
                    });
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取二级科室
     */
    public void getLeveTwoKeShi(int id) {

        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // The parent's ID as ParentID asks for its children; flag 110008 routes the reply to the
        // second-level branch.
        param.put("ParentID", String.valueOf(id));
        HttpUtilsByString.getDataFromServerByPost(mContext, 110008, false, "", param, "http://api.clinic-app.example/Api/Public/GetPlatformDepartmentByParentID");

    }

    /**
     * 获取一级科室
     */
    public void getLevelOneKeshi() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // ParentID 0 asks for the top level; flag 110007 routes the reply to the first-level
        // branch.
        param.put("ParentID", String.valueOf(0));
        HttpUtilsByString.getDataFromServerByPost(mContext, 110007, false, "", param, "http://api.clinic-app.example/Api/Public/GetPlatformDepartmentByParentID");
    }

    private void initView(){
        mainlist=(ListView)findViewById(R.id.classify_mainlist);
        morelist=(ListView)findViewById(R.id.classify_morelist);
    }
    private void initModle(){

        // Builds one map per entry of Model.LISTVIEWTXT, each holding that entry's text under the
        // key "txt".
        mainList=new ArrayList<Map<String, Object>>();
        for(int i=0;i<Model.LISTVIEWTXT.length;i++){
            Map<String, Object> map=new HashMap<String, Object>();
            map.put("txt", Model.LISTVIEWTXT[i]);

            mainList.add(map);

        }
    }

}
