/*
 * Order confirmation screen that takes either a list of cart items or a single product from the
 * launching intent, shows them with a total price and loads the user's default shipping address.
 * The user can switch invoice details on, pick personal or unit and fill them in, then submit an
 * order. Requests go through HttpUtilsByString with a flag (1036 default address, 1037 create
 * order), and the replies return to onSuccessResult and onFaileResult, which branch on that flag.
 * The address field is shared by the default-address reply, the address picker result and submit.
 * isHasBill, driven by the invoice switch, decides whether invoice fields are checked and sent.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.Address;
import cn.dranora.dbmedical.Bean.Product;
import cn.dranora.dbmedical.Bean.ShopCar;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.ProductInConfirmOrderListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_addr_name)
    TextView tv_addr_name;
    @BindView(R.id.tv_addr_tel)
    TextView tv_addr_tel;
    @BindView(R.id.tv_addr_detail)
    TextView tv_addr_detail;
    @BindView(R.id.tv_shifukuan)
    TextView tv_shifukuan;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_addr_empty)
    TextView tv_addr_empty;
    @BindView(R.id.ll_addr)
    LinearLayout ll_addr;
    @BindView(R.id.ll_addr_detail)
    LinearLayout ll_addr_detail;
    @BindView(R.id.ll_single_goods)
    LinearLayout ll_single_goods;
    @BindView(R.id.img_photo)
    ImageView img_photo;
    @BindView(R.id.tv_pro_title)
    TextView tv_pro_title;
    @BindView(R.id.tv_pro_num)
    TextView tv_pro_num;
    @BindView(R.id.ll_multi_goods)
    LinearLayout ll_multi_goods;
    @BindView(R.id.switch_bill)
    SwitchCompat switch_bill;
    @BindView(R.id.ll_bill_info)
    LinearLayout ll_bill_info;
    @BindView(R.id.rb_person)
    RadioButton rb_person;
    @BindView(R.id.rb_unit)
    RadioButton rb_unit;
    @BindView(R.id.et_bill_head)
    EditText et_bill_head;
    @BindView(R.id.ll_bill_number)
    LinearLayout ll_bill_number;
    @BindView(R.id.et_bill_number)
    EditText et_bill_number;
    @BindView(R.id.rg_bill_type)
    RadioGroup rg_bill_type;

    /**
     * Request code for the address picker; onActivityResult only handles replies carrying it.
     */
    private final int ADDRESSCODE = 1;
    /**
     * Null until the default-address reply or the picker supplies one; submit refuses to run
     * without an address that has an ID.
     */
    private Address address;
    /**
     * Starts at 0.0, which lets the multi-item loop add to it; the other two cases overwrite it.
     */
    private double totalPrice;
    /**
     * A non-empty list means cart checkout; null or empty means an immediate purchase of the
     * product extra.
     */
    private List<ShopCar> shopcarList;
    ProductInConfirmOrderListAdapter productInConfirmOrderAdapter;
    private int isHasBill = 0;// 0没发票，1有发票
    /**
     * Used only when there is no cart list, so in that case the intent must carry a non-null
     * product.
     */
    Product product;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        setActionBar("确认订单");

        // 初始化页面
        shopcarList = (List<ShopCar>) getIntent().getSerializableExtra("shopcarList");
        product = (Product) getIntent().getSerializableExtra("product");
        if (shopcarList != null && shopcarList.size() != 0) {
            // 有购物车集合
            if (shopcarList.size() == 1) {
                // 只有一个购物车商品，显示成单个商品样式，单独处理

                ll_single_goods.setVisibility(View.VISIBLE);
                ll_multi_goods.setVisibility(View.GONE);
                ShopCar shopCar = shopcarList.get(0);
                GlideUtils.loader(this, shopCar.getImgUrl(), img_photo);
                tv_pro_num.setText("x" + shopCar.getQuantity());
                tv_pro_title.setText(shopCar.getProductTitle());
                // Example: sale price 12.5 and quantity 3 give a total of 37.5.
                totalPrice = shopCar.getSalePrice() * shopCar.getQuantity();

            } else {
                // 有多个购物车商品，显示成多个商品样式
                ll_single_goods.setVisibility(View.GONE);
                ll_multi_goods.setVisibility(View.VISIBLE);
                initRecyclerView();
                int totalNum = 0;
                for (ShopCar shopCar : shopcarList) {
                    // Example: items of 10 x 2 and 5.5 x 1 add up to 25.5.
                    totalPrice += (shopCar.getSalePrice() * shopCar.getQuantity());
                    totalNum += shopCar.getQuantity();
                }
            }
        } else {
            // 立即购买
            ll_single_goods.setVisibility(View.VISIBLE);
            ll_multi_goods.setVisibility(View.GONE);

            // An immediate purchase is always one unit, so the total is the plain sale price.
            GlideUtils.loader(this, product.getImgUrl(), img_photo);
            tv_pro_num.setText("x 1");
            tv_pro_title.setText(product.getTitle());
            totalPrice = product.getSalePrice();
        }
        // Rounds to at most two decimals: 37.456 becomes 3745.6, rounds to 3746, then 37.46. A
        // whole total such as 25 prints as "25.0", because a double is concatenated directly.
        tv_total_price.setText("￥" + Math.round(totalPrice * 100) / 100.0);
        tv_shifukuan.setText("￥" + Math.round(totalPrice * 100) / 100.0);
        // The address arrives later, through onSuccessResult with flag 1036.
        getDefaultAddr();

        switch_bill.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                openOrCloseBillInfo(isChecked);
            }
        });


        rg_bill_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                changeBillType(checkedId);
            }
        });

    }

    /**
     * Personal invoices hide the tax-number row and clear its text; unit invoices show the row
     * again.
     */
    private void changeBillType(int checkedId) {
        if (checkedId == R.id.rb_person) {
            ll_bill_number.setVisibility(View.GONE);
            et_bill_number.setText("");
        } else if (checkedId == R.id.rb_unit) {
            ll_bill_number.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 控制发票布局的展示隐藏
     */
    private void openOrCloseBillInfo(boolean isOpen) {
        if (isOpen) {
            isHasBill = 1;
            ll_bill_info.setVisibility(View.VISIBLE);
        } else {
            isHasBill = 0;
            ll_bill_info.setVisibility(View.GONE);
            et_bill_head.setText("");
            et_bill_number.setText("");
            rb_person.setChecked(true);
        }
    }

    /**
     * Only called for carts with more than one item; the adapter receives the whole cart list.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        productInConfirmOrderAdapter = new ProductInConfirmOrderListAdapter(mContext);
        mRecyclerView.setAdapter(productInConfirmOrderAdapter);
        productInConfirmOrderAdapter.addAllData(shopcarList);
    }

    @Override
    @OnClick({R.id.ll_addr, R.id.tv_go_pay})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_addr:
                // 去添加修改地址
                Intent intent = new Intent(mContext, AddressManagerActivity.class);
                intent.putExtra("isChooseAddr", true);
                startActivityForResult(intent, ADDRESSCODE);
                break;
            case R.id.tv_go_pay:
                // 去支付
                submit();
                break;
        }
    }

    /**
     * An address without an ID counts as none, so the empty hint shows instead of the details.
     */
    private void setAddress() {
        if (address != null && !TextUtils.isEmpty(address.getID())) {
            tv_addr_empty.setVisibility(View.GONE);
            ll_addr_detail.setVisibility(View.VISIBLE);
            tv_addr_name.setText(address.getReciever());
            tv_addr_tel.setText(address.getRecieverPhone());
            // The parts are joined without separators.
            tv_addr_detail.setText(address.getProvinceName() + address.getCityName() + address.getCountyName() + address.getAddress());
        } else {
            tv_addr_empty.setVisibility(View.VISIBLE);
            ll_addr_detail.setVisibility(View.GONE);
        }
    }

    /**
     * Posts only the base parameters; the reply is routed by flag 1036.
     */
    public void getDefaultAddr() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        HttpUtilsByString.getDataFromServerByPost(this, 1036, false, "正在加载...", param,
                "https://api.sample-medical.example/Api/UserAddress/GetDefault");
    }

    /**
     * Checks run in order: address first, then, when an invoice is wanted, the title and, for
     * units, the tax number. Any failed check shows a toast and returns before the request is
     * sent.
     */
    public void submit() {
        if (address == null || TextUtils.isEmpty(address.getID())) {
            ToastUtils.showToast(this, "请选择收货地址");
            return;
        }
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        if (shopcarList != null && shopcarList.size() != 0) {
            List<String> carIds = new ArrayList<>();
            for (ShopCar shopCar : shopcarList) {
                carIds.add(shopCar.getCartID());
            }
            // String.valueOf on the list yields its bracketed form, e.g. IDs 11 and 12 are sent as
            // "[11, 12]".
            param.put("CartIDs", String.valueOf(carIds));
        } else {
            param.put("SkuID", product.getSkuID());
            param.put("Quantity", "1");// 目前只允许一次购买一个
        }
        param.put("AddressID", address.getID());

        // 获取发票信息
        // 判断发票信息,如果填写有发票信息，必须填写发票抬头
        // 0没发票，1有发票
        if (isHasBill == 1) {
            if (TextUtils.isEmpty(getEditTextValue(et_bill_head))) {
                ToastUtils.showErrorToast(mContext, "请填写发票抬头");
                return;
            }
            if (rb_unit.isChecked() && TextUtils.isEmpty(getEditTextValue(et_bill_number))) {
                ToastUtils.showErrorToast(mContext, "请填写税号");
                return;
            }
        }

        // Sent as "0" or "1".
        param.put("IsHaveInvoice", String.valueOf(isHasBill));
        //发票类型 : 1 = 单位 2 = 个人
        if (isHasBill == 1) {
            if (rb_person.isChecked()) {
                param.put("InvoiceType", "2");
                param.put("InvoiceName", getEditTextValue(et_bill_head));
                // Personal invoices carry no tax number.
                param.put("CompanyNumber", "");
            } else if (rb_unit.isChecked()) {
                param.put("InvoiceType", "1");
                param.put("InvoiceName", getEditTextValue(et_bill_head));
                param.put("CompanyNumber", getEditTextValue(et_bill_number));
            }
        } else {
            // Without an invoice, the same keys are still sent with empty values.
            param.put("InvoiceType", "");
            param.put("InvoiceName", "");
            param.put("CompanyNumber", "");
        }

        HttpUtilsByString.getDataFromServerByPost(this, 1037, false, "正在提交...", param,
                "https://api.sample-medical.example/Api/Order/Create");// 提交购买申请
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1036:
                // If parsing gives null, setAddress shows the empty-address state.
                address = BaseResult.parseToT(data, Address.class);
                setAddress();
                break;
            case 1037:

                try {
                    // The reply must hold a "Data" object with an integer OrderID and a double
                    // PayableAmount. If either is missing, the exception is only printed and the
                    // screen stays open.
                    JSONObject jsonObject = new JSONObject(data).getJSONObject("Data");
                    int OrderID = jsonObject.getInt("OrderID");
                    double PayableAmount = jsonObject.getDouble("PayableAmount");
                    // Opens the payment screen with the order ID as text and the amount from the
                    // server, then closes this screen.
                    ChangeToUtil.toOrderPay(this, OrderID + "", PayableAmount, 1);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }

    }


    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADDRESSCODE:
                    address = (Address) data.getSerializableExtra("address");
                    setAddress();
                    break;

            }
        }
    }
}
