/*
 * Sets up a report screen by binding its views, making the grid visible and creating an empty
 * TestBean list. This class attaches no adapter to the grid and fills no data.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.dbmedical.Bean.TestBean;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.ShuJuBaoGaoDetailGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShuJuBaoGaoGridDetailActivity extends BaseActivity {
    @BindView(R.id.gv)
    GridView gv;
    List<TestBean> shujuList;
    ShuJuBaoGaoDetailGridAdapter shuJuBaoGaoDetailGridAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shujubaogao_chart_detail);
        setActionBar("数据报告");
        // Binding has to follow setContentView, because the bound grid exists only once the layout
        // is inflated.
        ButterKnife.bind(this);
        gv.setVisibility(View.VISIBLE);
        shujuList = new ArrayList<>();

    }


}
