package cn.dranora.dbmedical.activity;

/**
 * 签约用户：未认证的用户由此去认证。与 QianYueYiShengActivity 是同一个页面（同布局、同标题）。
 */
public class QianYueYongHuActivity extends QianYueYiShengActivity {
}
