/*
 * Lets the user choose and order up to seven home-screen categories. The chosen categories are
 * rebuilt from three parallel preference lists (titles, values and icons) and shown in a draggable
 * grid, while the full list is fetched from the server (flag 80014) and shown in a second grid.
 * The right button toggles edit mode on both adapters: in edit mode, items from the full grid can
 * be added and chosen ones removed or dragged into a new order. Leaving edit mode writes the
 * chosen list back to preferences. Outside edit mode, tapping a full-grid item opens the screen
 * for its value.
 */
package cn.dranora.dbmedical.activity.users;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.view.StationaryGridView;
import cn.dranora.dbmedical.Bean.HomeCategory;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.BaseActivity;
import cn.dranora.dbmedical.adapter.HomeCategoryGridAdapter;
import cn.dranora.dbmedical.util.HomeCategorySPUtils;
import cn.dranora.dbmedical.util.HomeCategorySkipUtils;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.view.DragGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用户端：所有分类集合
 */
public class AllCategoryForUserActivity extends BaseActivity {

    @BindView(R.id.gv_yixuan)
    DragGridView gv_yixuan;
    @BindView(R.id.ll_shuju)
    LinearLayout ll_shuju;
    @BindView(R.id.gv_shuju)
    StationaryGridView gv_shuju;
    @BindView(R.id.right)
    TextView right;

    /**
     * Toggled by the right button; it drives both adapters and decides whether taps on the full
     * grid navigate.
     */
    private boolean isEdit;
    HomeCategoryGridAdapter selectCategoryGridAdapter,shujuCategoryGridAdapter;
    /**
     * selectCategoryList backs the draggable grid and every change to it is followed by
     * notifyDataSetChanged; shujuCategoryList holds the server categories.
     */
    List<HomeCategory> selectCategoryList,shujuCategoryList;

    /**
     * Upper bound on chosen categories, checked before each add.
     */
    private final int MAX_SIZE = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_category);
        setActionBar("用户产品集合");
        initRight("编辑");
        ButterKnife.bind(this);
        // Local choices are loaded first so the chosen grid shows before the server list arrives.
        getCategoryFromLocal();
        requestAllCategory();
    }

    private void getCategoryFromLocal() {
        List<String> categoryTitleList = HomeCategorySPUtils.newIntance(mContext).getCategoryTitle();
        List<String> categoryValueList = HomeCategorySPUtils.newIntance(mContext).getCategoryValue();
        List<String> categoryIconList = HomeCategorySPUtils.newIntance(mContext).getCategoryIcon();
        LogUtils.showLog("bzl",categoryTitleList.toString());
        selectCategoryList = new ArrayList<>();
        // The title list's length drives the loop and the other two lists are read at the same
        // index, so they must be at least as long or get throws.
        for (int i = 0; i < categoryTitleList.size(); i++) {
            HomeCategory homeCategory = new HomeCategory();
            homeCategory.setName(categoryTitleList.get(i));
            homeCategory.setValue(categoryValueList.get(i));
            homeCategory.setImgUrl(categoryIconList.get(i));
            selectCategoryList.add(homeCategory);
        }
        selectCategoryGridAdapter = new HomeCategoryGridAdapter(this, selectCategoryList);
        gv_yixuan.setAdapter(selectCategoryGridAdapter);
        gv_yixuan.setOnChangeListener(new DragGridView.OnChanageListener() {
            @Override
            public void onChange(int from, int to) {
                // Moves an item by removing it at from and inserting it at to; for example,
                // dragging from 0 to 2 turns [A,B,C,D] into [B,C,A,D].
                selectCategoryList.add(to, selectCategoryList.remove(from));
                selectCategoryGridAdapter.notifyDataSetChanged();
            }
        });

        selectCategoryGridAdapter.setmOnItemClickListener(new HomeCategoryGridAdapter.OnItemClickListener() {
            @Override
            public void onAdd(View v, HomeCategory homeCategory, int position) {

            }

            @Override
            public void onDel(View v, HomeCategory homeCategory, int position) {
                // Removes the first element equal to the tapped category.
                selectCategoryList.remove(homeCategory);
                selectCategoryGridAdapter.notifyDataSetChanged();
            }
        });

    }

    private void requestAllCategory() {
        Map<String, String> para = AppUtils.getInstance(mContext).getBaseMap();
        para.put("id", "5");
        HttpUtilsByString.getDataFromServerByPost(this, 80014, true, "正在加载...", para, "http://api.medical-app.example/Api/Public/DictList");
    }

    @Override
    @OnClick(R.id.right)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.right:
                isEdit = !isEdit;
                right.setText(isEdit ? "完成" : "编辑");
                selectCategoryGridAdapter.setEdit(isEdit);
                selectCategoryGridAdapter.setDrag(isEdit);
                selectCategoryGridAdapter.notifyDataSetChanged();
                // The full-grid adapter exists only after the server reply, so it may still be
                // null here.
                if (shujuCategoryGridAdapter != null) {
                    shujuCategoryGridAdapter.setEdit(isEdit);
                    shujuCategoryGridAdapter.notifyDataSetChanged();
                }
                // The label reads this only after the toggle has left edit mode, so changes are
                // saved when the user taps the button to finish editing.
                if("编辑".equals(right.getText().toString().trim())){
                    saveCategoryToLoacl();
                }
                break;
        }
    }

    private void saveCategoryToLoacl() {
        LogUtils.showLog("bzl","选中集合的长度是>>>"+selectCategoryList.size());
        // An empty choice clears all stored category data instead of saving empty lists.
        if(selectCategoryList.isEmpty()){
            HomeCategorySPUtils.newIntance(mContext).clearAll();
        }else{
            // Splits the chosen items into three lists in the same order, which
            // getCategoryFromLocal later reads back by index.
            ArrayList<String> categoryTitleList = new ArrayList<>();
            ArrayList<String> categoryValueList = new ArrayList<>();
            ArrayList<String> categoryIconList = new ArrayList<>();
            for (int i = 0; i <selectCategoryList.size(); i++) {
                HomeCategory homeCategory = selectCategoryList.get(i);
                categoryTitleList.add(homeCategory.getName());
                categoryValueList.add(homeCategory.getValue());
                categoryIconList.add(homeCategory.getImgUrl());
            }
            HomeCategorySPUtils.newIntance(mContext).saveCategoryTitle(categoryTitleList);
            HomeCategorySPUtils.newIntance(mContext).saveCategoryValue(categoryValueList);
            HomeCategorySPUtils.newIntance(mContext).saveCategoryIcon(categoryIconList);
        }
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 80014:
                setAllCategory(data);
                break;
        }
    }

    private void setAllCategory(String data) {
        // The list is reused and refilled, but a new adapter is built on each reply and given the
        // current edit state.
        if (shujuCategoryList == null) {
            shujuCategoryList = new ArrayList<>();
        }
        shujuCategoryList.clear();
        shujuCategoryList.addAll(BaseResult.parseToList(data, HomeCategory.class));
        shujuCategoryGridAdapter = new HomeCategoryGridAdapter(this,shujuCategoryList);
        shujuCategoryGridAdapter.setEdit(isEdit);
        gv_shuju.setAdapter(shujuCategoryGridAdapter);
        shujuCategoryGridAdapter.setmOnItemClickListener(new HomeCategoryGridAdapter.OnItemClickListener() {
            @Override
            public void onAdd(View v, HomeCategory homeCategory, int position) {
                // The size check comes before the duplicate check, so with seven items chosen the
                // limit toast shows even for a category that is already chosen.
                if(selectCategoryList.size()>=MAX_SIZE){
                    ToastUtils.showToast(mContext,"最多只能选择"+MAX_SIZE+"个");
                }else {
                    // Duplicates are matched by value, ignoring case.
                    if(!isSelected(homeCategory)){
                        selectCategoryList.add(homeCategory);
                        LogUtils.showLog("bzl","add finish");
                        selectCategoryGridAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onDel(View v, HomeCategory homeCategory, int position) {

            }
        });

        gv_shuju.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Navigation is blocked in edit mode, so taps there only go to the adapter's add
               // handler.
               if(!isEdit){
                   HomeCategory homeCategory = shujuCategoryList.get(position);
                   HomeCategorySkipUtils.newIntance(AllCategoryForUserActivity.this).goUserActivitty(homeCategory.getValue());
               }
            }
        });
    }

    /**
     * Scans the chosen list linearly and returns true on the first value that matches ignoring
     * case; an empty or null list gives false.
     */
    private  boolean isSelected(HomeCategory homeCategory){
        boolean isSelected = false;
        if(selectCategoryList!=null&&!selectCategoryList.isEmpty()){
            for (int i = 0; i < selectCategoryList.size(); i++) {
                if(homeCategory.getValue().equalsIgnoreCase(selectCategoryList.get(i).getValue())){
                    isSelected = true;
                    return  isSelected;
                }
            }
        }
        return isSelected;
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
    }

  }
