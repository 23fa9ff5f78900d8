/*
 * Shows a fixed explanation of frozen earnings. Income from grabbed orders stays frozen in the
 * doctor's account until a 3-to-5 working day platform review, after which it joins the usable
 * balance.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.dbmedical.R;

/**
 * 金额说明
 */

public class MoneyExplainActivity extends BaseActivity {
    @BindView(R.id.content)
    TextView content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moneyexplain);
        ButterKnife.bind(this);
        setActionBar("冻结金额说明");
        setBack();
        content.setText(Html.fromHtml("抢单订单所获得的收入划入医生账户，但是这笔金额暂时不能支配"
                + "(显示已冻结金额），平台审核3-5个工作日后," + "金额划入总额度包括可用余额"
                + "(冻结金额显示为0），之后可用于提现或者其他支出。"));
    }
}
