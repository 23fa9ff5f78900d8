/*
 * Shows the doctors the user follows, paged 20 at a time. An item click opens a doctor, and the
 * call button dials the doctor's work phone. Pull-to-refresh and load-more share PageIndex and
 * both call getData. onSuccessResult uses the 20011 reply to fill the adapter, then attaches the
 * click handlers through bindAdapterEvent. A 20009 reply shows a toast and refreshes the list
 * after half a second. onFaileResult separates a failed load-more from other failures, so loaded
 * rows are kept when only a later page fails.
 */
package cn.dranora.dbmedical.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.Doctor;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.DoctorListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：我关注的医生列表界面
 */
public class MyGuanZhuDoctorListFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    private DoctorListAdapter mAdapter;

    private View view;

    /**
     * Page number of the current list request: 1 after a refresh, raised by one for each
     * load-more, and lowered again when a load-more fails.
     */
    private int PageIndex = 1;

    private VaryViewUtils varyViewUtils;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_common_list_without_header, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        varyViewUtils = new VaryViewUtils(getActivity());
        varyViewUtils.setVaryViewHelper(R.id.vary_content, view, new RefreshClickListener());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        mAdapter = new DoctorListAdapter(getActivity(), 1);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the rows and restarts from page 1. The response handler clears
                // once more before it adds the new page.
                mAdapter.clearData();
                PageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // The next page is requested one second after load-more fires, and PageIndex is
                // raised only when that delayed task runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getData();
                    }
                }, 1000L);
            }
        });

        // The first load uses the refresh path, so it depends on the loading listener set just
        // above.
        mRecyclerView.refresh();
    }

    /**
     * Sets the adapter's click callbacks. It is called only from the list success branch, so this
     * fragment attaches no handlers until a page has loaded.
     */
    void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new DoctorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Doctor data, int postion) {
                ChangeToUtil.toDoctorDetailActivity(getActivity(), data.getID());
            }

            @Override
            public void onCallPhone(View view, final Doctor data, int postrion) {
                // The cast requires R.anim.translate to have a set as its root element; otherwise
                // loadAnimation returns another Animation type and the cast throws
                // ClassCastException.
                AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(
                        getActivity(), R.anim.translate);
                view.startAnimation(animationSet);
                // Animation callbacks fire on later frames, so a listener attached right after
                // startAnimation still receives onAnimationEnd.
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The dial starts only after the button animation finishes. data is final
                        // so this listener can read the doctor's work phone.
                        ChangeToUtil.toCall(getActivity(), data.getWorkPhone());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

    }

    private void guanzhu(Doctor data) {
        Map<String, String> param = AppUtils.getInstance(getActivity().getApplicationContext()).getBaseMap();
        param.put("Type", "2");
        param.put("ID", data.getID());
        HttpUtilsByString.getDataFromServerByPost(this, 20009, false, "正在提交...", param, "http://api.app.example//api/FollowRecord/EditFollow");
    }


    private void getData() {
        Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        // Type 2 is sent with each list request, and the paging fields follow the same 20-row
        // scheme as the threshold below.
        param.put("Type", "2");
        param.put("Page", PageIndex + "");
        param.put("PageSize", "20");
        HttpUtilsByString.getDataFromServerByPost(this, 20011, false, "", param, "http://api.app.example//api/FollowRecord/MyFollowList");

    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 20011:
                List<Doctor> mDatas = BaseResult.parseToList(data, Doctor.class);
                // On page 1 the old rows are dropped and the refresh indicator stops. The empty or
                // data view is then chosen from this page alone.
                if (PageIndex == 1) {
                    mAdapter.clearData();
                    mRecyclerView.refreshComplete();
                    if (mDatas == null || mDatas.size() == 0) {
                        varyViewUtils.showEmptyView();
                    } else {
                        varyViewUtils.showDataView();
                    }
                }

                if (mDatas != null && mDatas.size() > 0) {
                    mAdapter.addAllData(mDatas);
                    // A full page of 20 keeps load-more on. Fewer rows, for example 9, or none
                    // marks the end of the list.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
                // Re-attaches the click callbacks after every successful page, including later
                // pages.
                bindAdapterEvent();
                break;
            case 20009:
                Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                // Waits half a second after the toast, then reloads from page 1 so the list
                // reflects the change.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.refresh();
                    }
                }, 500);
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(getActivity(), msg);
        // Only a failed list request on page 2 or later takes this path. Page 1 and other requests
        // fall through to the error view.
        if (flag == 20011 && PageIndex > 1) {
            // A failed load-more keeps the loaded rows and steps back to the last loaded page.
            PageIndex--;
            mRecyclerView.loadMoreComplete();
            return;
        }
        if (flag == 20011) {
            // A failed first page still has to stop the pull-down indicator before the error view
            // is shown.
            mRecyclerView.refreshComplete();
        }
        // Every other failed request, including a follow change, replaces the list with the error view.
        varyViewUtils.showErrorView();

    }

    /**
     * Retry action given to the vary-view helper. It shows the loading view, then after one second
     * triggers refresh, which reloads from page 1.
     */
    public class RefreshClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            varyViewUtils.showLoadingView();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.refresh();
                }
            }, 1000L);
        }
    }
}
