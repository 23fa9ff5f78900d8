/*
 * Fetches one user's supplementary profile record from the server, shows it for editing in a
 * RecyclerView, and posts the edited fields back. The fragment is built through create, which
 * stores the user ID that onCreate reads back. onCreateView fills the one-entry header list and
 * requests the record under flag 60000. The reply to that flag builds the adapter, and submit
 * reads the edited bean back from that same adapter. Replies return through onSuccessResult or
 * onFaileResult, told apart by the flag sent with each request.
 */
package cn.dranora.dbmedical.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.BaseInfoListBean;
import cn.dranora.dbmedical.Bean.OtherInformationBean;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.OtherInformationAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtherInformationFragment extends BaseFragment {

    RecyclerView rv;
    OtherInformationAdapter otherInformationAdapter;
    List<BaseInfoListBean> lists = new ArrayList<>();
    /**
     * User ID read in onCreate and sent with both the load and the submit requests.
     */
    String uid;
    static final String ID_TAG = "UID";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to have been built by create, so the arguments bundle holding the
        // ID exists.
        uid = getArguments().getString(ID_TAG);
    }

    /**
     * Puts the id under ID_TAG in the arguments bundle, which Android keeps across fragment
     * recreation, so onCreate can read it back.
     */
    public static OtherInformationFragment create(String id) {
        OtherInformationFragment fragment = new OtherInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID_TAG, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otherinfo, null);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        initData();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        // Flag 60000 routes the reply to the case in onSuccessResult that creates the adapter.
        getData("2", 60000);
        return view;
    }

    public void submit() {
        // The adapter only exists after the 60000 reply has arrived, so a tap before then does
        // nothing.
        if (otherInformationAdapter != null) {
            OtherInformationBean otherInformationBean = otherInformationAdapter.getOtherInformationBean();
            // Email is optional: a null or empty value skips the format check, while a non-empty
            // value that fails checkEaim shows a toast and returns before any request is built.
            if (otherInformationBean.getEmail() != null && !otherInformationBean.getEmail().equals("") && !checkEaim(otherInformationBean.getEmail())) {
                Toast.makeText(getContext(), "邮箱格式错误", Toast.LENGTH_SHORT).show();
                return;
            }
            // Each field goes through emptyIfNull before it is stored under the server's key name.
            Map<String, String> param = AppUtils.getInstance(getContext()).getBaseMap();
            param.put("UserID", uid);
            param.put("HouseholdType", emptyIfNull(otherInformationBean.getHouseholdType()));
            param.put("Household", emptyIfNull(otherInformationBean.getHousehold()));
            param.put("Temporary", emptyIfNull(otherInformationBean.getTemporary()));
            param.put("PostalCode", emptyIfNull(otherInformationBean.getPostalCode()));
            param.put("PoliceStation", emptyIfNull(otherInformationBean.getPoliceStation()));
            param.put("Neighborhood", emptyIfNull(otherInformationBean.getNeighborhood()));
            param.put("ResidentialPhone", emptyIfNull(otherInformationBean.getResidentialPhone()));
            param.put("Email", emptyIfNull(otherInformationBean.getEmail()));
            param.put("ContactPhone", emptyIfNull(otherInformationBean.getContactPhone()));
            param.put("ContactName", emptyIfNull(otherInformationBean.getContactName()));
            HttpUtilsByString.getDataFromServerByPost(this, 110060, false, "正在加载...", param, "http://api.medmall.example/API/UserHealthFile/EditOtherUser");
        }

    }

    public boolean checkEaim(String email) {
        String RULE_EMAIL = "^[A-Za-z0-9._\\-\\u4e00-\\u9fa5]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        Pattern p = Pattern.compile(RULE_EMAIL);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public void getData(String id, int flag) {
        Map<String, String> param = AppUtils.getInstance(getContext()).getBaseMap();
        param.put("ID", id);
        param.put("UserID", uid);
        HttpUtilsByString.getDataFromServerByPost(this, flag, false, "正在加载...", param, "http://api.medmall.example/API/UserHealthFile/UserHealthFileInfo");
    }


    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 60000:
                OtherInformationBean otherInformationBean = BaseResult.parseToT(data, OtherInformationBean.class);
                // Each load reply builds a new adapter from the header list and the parsed bean,
                // replacing any earlier one.
                otherInformationAdapter = new OtherInformationAdapter(lists, otherInformationBean, getContext());
                rv.setAdapter(otherInformationAdapter);
                break;
            case 110060:
                String msg = JSON.parseObject(data).getString("Msg");
                // getContext() is null once the fragment is detached, so the toast is skipped for
                // a reply that arrives after the user has left.
                if (getContext() != null) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
                LogUtils.showLog("devlog", data);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Clearing first keeps the list at exactly one entry, even if initData runs more than
        // once.
        lists.clear();
        lists.add(new BaseInfoListBean("其他信息", false, 0, 8));
    }

    public void loadData() {

    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        // Every failed request is logged and shown as an error toast, whatever its flag.
        super.onFaileResult(msg, code, flag);
        LogUtils.showLog("devlog", msg);
        ToastUtils.showErrorToast(getContext(), msg);
    }
}
