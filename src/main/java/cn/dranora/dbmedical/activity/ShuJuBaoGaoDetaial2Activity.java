/*
 * Declares a report screen with TrendChart fields ecgchart and spo2chart, filled from views ecg
 * and spo2 by its binding class; onCreate itself only inflates the layout.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;

import butterknife.BindView;

import cn.dranora.dbmedical.R;

import com.ixmenex.f37.app.util.TrendChart;

public class ShuJuBaoGaoDetaial2Activity extends BaseActivity {
    @BindView(R.id.ecg)
    protected TrendChart ecgchart;
    @BindView(R.id.spo2)
    protected TrendChart spo2chart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shujubaogao2);
    }
}
