/*
 * Shows a paged points-detail list with a header holding the total points, which arrives as the
 * intent extra "totalJiFen". onCreate builds the header, sets up the list and requests page 1
 * directly. Refresh and load-more (delayed two seconds) then feed getPage, which posts with flag
 * 110023. The success handler appends pages and ends loading on short pages, and the failure
 * handler rolls PageIndex back itself.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.dbmedical.Bean.Integral;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.TheTintegtalSusidiaryAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class TheIntegralSubsidiaryActivity extends BaseActivity {
    XRecyclerView lv_list;
    List<Integral> mDatas;
    int PageIndex = 1;
    TheTintegtalSusidiaryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_integral_subsidiary);
        // The header is inflated on its own, so its views must be looked up through
        // view.findViewById, not on the activity.
        View view = View.inflate(this, R.layout.item_the_integral, null);
        String totalJiFen = this.getIntent().getStringExtra("totalJiFen");
        TextView tv_total_jifen = (TextView) view.findViewById(R.id.tv_total_jifen);
        TextView back = (TextView) view.findViewById(R.id.back);
        tv_total_jifen.setText(totalJiFen);
        lv_list = (XRecyclerView) findViewById(R.id.rv_task_list);
        //      将头部添加到列表中
        lv_list.addHeaderView(view);
        initRecycle();
        getPage();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lv_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the adapter before the request returns, so the list stays blank
                // until the page-1 response arrives. That response clears the adapter again.
                adapter.clearData();
                PageIndex = 1;
                getPage();
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getPage();
                    }
                }, 2000);
            }
        });
    }

    private void initRecycle() {
        adapter = new TheTintegtalSusidiaryAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        lv_list.setLayoutManager(manager);
        lv_list.setAdapter(adapter);
    }

    /**
     * 获取积分明细分页数据
     */
    public void getPage() {
        Map<String, String> map = AppUtils.getInstance(this).getBaseMap();
        map.put("Page", PageIndex + "");
        map.put("PageSize", "20");
        HttpUtilsByString.getDataFromServerByPost(this, 110023, false, "正在上传...", map,
                "http://api.medplatform.example//Api/PointsTask/PointsBillList");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 110023:
                mDatas = BaseResult.parseToList(data, Integral.class);
                if (PageIndex == 1) {
                    adapter.clearData();
                    lv_list.refreshComplete();
                    if (mDatas != null && mDatas.size() == 0) {
                    }
                }
                if (mDatas != null && mDatas.size() > 0) {
                    adapter.addAllData(mDatas);
                    // The threshold of 20 matches the PageSize sent in getPage. A page with fewer
                    // rows is taken as the last one.
                    if (mDatas.size() >= 20) {
                        lv_list.loadMoreComplete();
                    } else {
                        lv_list.setNoMore(true);
                    }
                } else {
                    lv_list.setNoMore(true);
                }
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        if (flag == 110023) {
            // A failure on page 1 only ends the refresh. On a later page the increment is undone:
            // a failed page 3 sets PageIndex back to 2, so the next load-more asks for page 3
            // again.
            if (PageIndex == 1) {
                lv_list.refreshComplete();
            } else {
                PageIndex--;
                lv_list.loadMoreComplete();
            }
        }
        // The toast is shown for a failure of any flag, not only the list request.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
