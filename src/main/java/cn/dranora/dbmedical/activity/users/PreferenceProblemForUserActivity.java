/*
 * Lets a user describe a medical question, pick one of four price tiers and optionally attach up
 * to four images and a department, then creates a paid consultation order and opens the payment
 * screen. On creation the tier dictionary is requested; a reply with at least four entries
 * switches the tier buttons to server names and prices, otherwise tapping a tier sets a zero
 * price. Submitting validates the description, then uploads images one at a time: a handler
 * message starts each upload, and each upload success advances uploadIndex and queues the next,
 * until the last one triggers the order request. localImageList, imageUploadList and uploadIndex
 * stay aligned, so the first uploadIndex local images are exactly those whose URLs are in
 * imageUploadList. The order reply supplies the order id and total passed to payment.
 */
package cn.dranora.dbmedical.activity.users;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.dialog.LoadingDialog;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.BitmapToBase64Utils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.MyUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.PreferenceProblem;
import cn.dranora.dbmedical.Bean.ProblemPrice;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.BaseActivity;
import cn.dranora.dbmedical.activity.MultiImgShowActivity;
import cn.dranora.dbmedical.activity.TwoLevelSelectionActivity;
import cn.dranora.dbmedical.activity.UserOrderPayActivity;
import cn.dranora.dbmedical.adapter.ImageSelectorResultAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 优选咨询/用户
 */
public class PreferenceProblemForUserActivity extends BaseActivity {

    /**
     * Request codes for the image picker, the department picker and the payment screen;
     * onActivityResult tells the results apart by these values.
     */
    private final static int PICK_AVATAR_REQUEST = 1002;
    /**
     * Message code that drives the sequential upload loop through the handler.
     */
    private final int UPLOAD_PHOTO = 230;
    private static final int KESHI = 2001;
    private static final int PAY = 1003;

    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.problem_describe)
    EditText et_problem_describe;
    @BindView(R.id.inquiry_type_one)
    TextView inquiry_type_one;
    @BindView(R.id.inquiry_type_two)
    TextView inquiry_type_two;
    @BindView(R.id.inquiry_type_three)
    TextView inquiry_type_three;
    @BindView(R.id.inquiry_type_four)
    TextView inquiry_type_four;
    @BindView(R.id.tv_price_one)
    TextView price_one;
    @BindView(R.id.tv_price_two)
    TextView price_two;
    @BindView(R.id.tv_price_three)
    TextView price_three;
    @BindView(R.id.tv_price_four)
    TextView price_four;
    /**
     * Not bound by ButterKnife; onCreate looks it up itself before attaching the grid adapter.
     */
    RecyclerView photo_recycler;
    @BindView(R.id.add)
    ImageView addimg;

    @BindView(R.id.editText2)
    TextView editText2;

    @BindView(R.id.tv_keshi)
    TextView tv_keshi;
    /**
     * Tier id sent as DoctorjdLevel; set together with orderpirce whenever a tier is chosen or the
     * dictionary preselects its first entry.
     */
    private String DoctorjdLevel;
    /**
     * Order price sent as OrderMoney; stays "20" only if the dictionary never loads with four
     * entries and no tier is tapped.
     */
    String orderpirce = "20";
    PopupWindow popupWindow;
    List<ProblemPrice> problemPrices;
    /**
     * True once the dictionary returned at least four tiers; decides whether tier taps read
     * problemPrices or fall back to a zero price.
     */
    private boolean isweb = false;

    private LoadingDialog loadingDialog;
    private Handler handler = new Handler() {
        // Each UPLOAD_PHOTO message uploads the local image at uploadIndex, or submits the order
        // once every image has a URL; the upload reply queues the next message, so only one upload
        // is in flight at a time.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_PHOTO:
                    Log.d("xiaolong", "handleMessage: " + imageUploadList.size());
                    if (imageUploadList != null && localImageList.size() > 0 && uploadIndex < localImageList.size()) {
                        requestUploadPhoto(localImageList.get(uploadIndex));
                    } else {
                        requesOrderNews();
                    }
                    break;
            }
        }
    };
    private int keshiid;

    /**
     * Builds the image grid, wires the picker and the delete handling, then requests the price
     * dictionary that fills the tier buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssueissues_for_user);
        ButterKnife.bind(this);
        setActionBar("发布问题");
        setBack();
        right.setVisibility(View.VISIBLE);
        right.setText("下一步");

        photo_recycler = (RecyclerView) findViewById(R.id.photo_recycler);
        localImageList = new ArrayList<>();
        photo_recycler.setLayoutManager(new GridLayoutManager(PreferenceProblemForUserActivity.this, 5));
        imageSelectorResultAdapter = new ImageSelectorResultAdapter(PreferenceProblemForUserActivity.this, localImageList);
        photo_recycler.setAdapter(imageSelectorResultAdapter);
        // The list was just created empty, so the grid starts hidden and is shown after the first
        // image arrives.
        if (localImageList.size() == 0) {
            photo_recycler.setVisibility(View.GONE);
        } else {
            photo_recycler.setVisibility(View.VISIBLE);
        }
        addimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                option.titleResId = R.string.select_phone_image;
                option.crop = true;
                option.multiSelect = true;
                option.cropOutputImageWidth = 720;
                option.cropOutputImageHeight = 1024;
                // The last argument caps the selection at the free slots: with 1 image held, up to
                // 3 more may be picked.
                PickImageHelper.pickImage(PreferenceProblemForUserActivity.this, PICK_AVATAR_REQUEST, option, 4 - localImageList.size());
            }
        });

        imageSelectorResultAdapter.setmOnItemClickListener(new ImageSelectorResultAdapter.OnItemClickListener() {
            public void onItemClick(View view, int postion) {
                Log.d(TAG, "onItemClick: " + postion);
                Log.d(TAG, "onItemClick: " + imageSelectorResultAdapter.getItemCount());
                // The last adapter position opens the picker (blocked at 4 images); any other
                // position opens the full-screen viewer at that index over all local images.
                if (postion == imageSelectorResultAdapter.getItemCount() - 1) {
                    if (localImageList.size() == 4) {
                        ToastUtils.showToast(PreferenceProblemForUserActivity.this, "最多只能添加4张图片");
                    } else {
                        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                        option.titleResId = R.string.select_phone_image;
                        option.crop = true;
                        option.multiSelect = true;
                        option.cropOutputImageWidth = 720;
                        option.cropOutputImageHeight = 1024;
                        PickImageHelper.pickImage(PreferenceProblemForUserActivity.this, PICK_AVATAR_REQUEST, option, 4 - localImageList.size());
                    }
                } else {
                    Intent intentToImgShow = new Intent(mContext, MultiImgShowActivity.class);
                    intentToImgShow.putStringArrayListExtra("photos", localImageList);
                    intentToImgShow.putExtra("position", postion);
                    startActivity(intentToImgShow);
                }
            }

            @Override
            public void onDelect(View view, int postion) {
                // An image before uploadIndex already has a URL, so that URL is removed and the
                // index moves back to keep both lists aligned. Example: images a,b,c with a and b
                // uploaded (uploadIndex 2); deleting a leaves URLs for b, uploadIndex 1, and c is
                // uploaded next.
                if (postion < uploadIndex) {
                    imageUploadList.remove(postion);
                    uploadIndex--;
                }
                localImageList.remove(postion);
                Log.d(TAG, "onDelect: " + localImageList.size() + "postion" + postion);
                if (localImageList.size() == 0) {
                    photo_recycler.setVisibility(View.GONE);
                }
                imageSelectorResultAdapter.notifyDataSetChanged();
            }
        });
        showPriceInfo();
    }

    ImageSelectorResultAdapter imageSelectorResultAdapter;
    private ArrayList<String> localImageList;

    /**
     * Tier taps reset all four tiers, then highlight the chosen one and take its price and id;
     * "right" submits; the department row opens a picker whose result arrives with KESHI.
     */
    @Override
    @OnClick({R.id.tv_price_one, R.id.tv_price_two, R.id.tv_price_three, R.id.tv_price_four, R.id.right, R.id.ll_department_select, R.id.ll_explanation, R.id.ll_explanation1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_price_one:
                recycleColor();
                recycle_v();
                inquiry_type_one.setVisibility(View.VISIBLE);
                // With server tiers, index 0 to 3 of problemPrices map to buttons one to four;
                // without them the button text is overwritten with a zero price and both order
                // fields become "0".
                if (isweb) {
                    price_one.setTextColor(Color.WHITE);
                    price_one.setBackgroundResource(R.drawable.bg_shape);
                    orderpirce = problemPrices.get(0).getValue();
                    DoctorjdLevel = problemPrices.get(0).getID();
                } else {
                    price_one.setText("￥0");
                    price_one.setTextColor(Color.WHITE);
                    price_one.setBackgroundResource(R.drawable.bg_shape);
                    orderpirce = "0";
                    DoctorjdLevel = "0";
                }
                break;
            case R.id.tv_price_two:
                recycleColor();
                recycle_v();
                inquiry_type_two.setVisibility(View.VISIBLE);
                if (isweb) {
                    price_two.setTextColor(Color.WHITE);
                    price_two.setBackgroundResource(R.drawable.bg_shape);
                    orderpirce = problemPrices.get(1).getValue();
                    DoctorjdLevel = problemPrices.get(1).getID();
                } else {
                    price_two.setText("￥0");
                    price_two.setTextColor(Color.WHITE);
                    price_two.setBackgroundResource(R.drawable.bg_shape);
                    orderpirce = "0";
                    DoctorjdLevel = "0";
                }
                break;
            case R.id.tv_price_three:
                recycleColor();
                recycle_v();
                inquiry_type_three.setVisibility(View.VISIBLE);
                if (isweb) {
                    price_three.setTextColor(Color.WHITE);
                    price_three.setBackgroundResource(R.drawable.bg_shape);
                    orderpirce = problemPrices.get(2).getValue();
                    DoctorjdLevel = problemPrices.get(2).getID();
                } else {
                    price_three.setText("￥0");
                    price_three.setTextColor(Color.WHITE);
                    price_three.setBackgroundResource(R.drawable.bg_shape);
                    orderpirce = "0";
                    DoctorjdLevel = "0";
                }
                break;
            case R.id.tv_price_four:
                recycleColor();
                recycle_v();
                inquiry_type_four.setVisibility(View.VISIBLE);
                if (isweb) {
                    price_four.setTextColor(Color.WHITE);
                    price_four.setBackgroundResource(R.drawable.bg_shape);
                    orderpirce = problemPrices.get(3).getValue();
                    DoctorjdLevel = problemPrices.get(3).getID();
                } else {
                    price_four.setText("￥0");
                    price_four.setTextColor(Color.WHITE);
                    price_four.setBackgroundResource(R.drawable.bg_shape);
                    orderpirce = "0";
                    DoctorjdLevel = "0";
                }
                break;
            case R.id.right:
                addproble();
                break;
            case R.id.ll_department_select:
                Intent intent = new Intent(PreferenceProblemForUserActivity.this, TwoLevelSelectionActivity.class);
                startActivityForResult(intent, KESHI);
                break;
            case R.id.ll_explanation:
                ChangeToUtil.toWebView(PreferenceProblemForUserActivity.this, "接单说明",
                        "http://api.clinic.example//ArticleH5/SingleRange");
                break;
            default:
                break;
        }
    }

    /**
     * Hides the four tier labels so only the one just tapped is shown again.
     */
    public void recycle_v() {
        inquiry_type_one.setVisibility(View.GONE);
        inquiry_type_two.setVisibility(View.GONE);
        inquiry_type_three.setVisibility(View.GONE);
        inquiry_type_four.setVisibility(View.GONE);
    }

    /**
     * Puts all four price buttons back into the unselected style before one is highlighted.
     */
    public void recycleColor() {
        price_one.setTextColor(this.getResources().getColor(R.color.sixhao));
        price_one.setBackgroundResource(R.drawable.bg_shape_true);
        price_two.setTextColor(this.getResources().getColor(R.color.sixhao));
        price_two.setBackgroundResource(R.drawable.bg_shape_true);
        price_three.setTextColor(this.getResources().getColor(R.color.sixhao));
        price_three.setBackgroundResource(R.drawable.bg_shape_true);
        price_four.setTextColor(this.getResources().getColor(R.color.sixhao));
        price_four.setBackgroundResource(R.drawable.bg_shape_true);
    }

    /**
     * Rejects empty descriptions and those under 10 characters; with no images the order is sent
     * at once, otherwise the upload loop starts and the dialog shows progress such as (1/3).
     */
    private void addproble() {
        if (TextUtils.isEmpty(getEditTextValue(et_problem_describe))) {
            ToastUtils.showToast(PreferenceProblemForUserActivity.this, "问题描述不能为空");
            return;
        } else if (getEditTextValue(et_problem_describe).length() < 10) {
            ToastUtils.showToast(PreferenceProblemForUserActivity.this, "您输入描述过短");
            return;
        }
//            先上传有的再提交业务数据
        if (localImageList.isEmpty()) {
            requesOrderNews();
        } else {
            // The dialog is created only once and reused on later submits. uploadIndex is never
            // reset here, so a retry resumes at the first image without a URL, and if all already
            // have one the handler goes straight to the order request.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(mContext);
                handler.sendEmptyMessage(UPLOAD_PHOTO);
                loadingDialog.setLoadingText("正在上传(" + (uploadIndex + 1) + "/" + localImageList.size() + ")");
                loadingDialog.show();
            } else {
                handler.sendEmptyMessage(UPLOAD_PHOTO);
                loadingDialog.setLoadingText("正在上传(" + (uploadIndex + 1) + "/" + localImageList.size() + ")");
                loadingDialog.show();
            }


        }
    }

    //偏好问题问诊订单
    private void requesOrderNews() {
        // Sends the description, price, thank-you amount, department id, tier id and the uploaded
        // URLs joined by commas; the reply comes back with flag 100001.
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        param.put("Content", getEditTextValue(et_problem_describe));
        param.put("OrderMoney", orderpirce);
        editText2.getText().toString();
        if (editText2.getText() != null) {
            param.put("ThanksMoney", editText2.getText().toString());
        }
        param.put("DepartmentID", ""+keshiid);
        param.put("DoctorjdLevel", ""+DoctorjdLevel);
        param.put("ImgList", listToString(imageUploadList));
        Log.d("xiaolong", "requesOrderNews: " + listToString(imageUploadList));
        HttpUtilsByString.getDataFromServerByPost(mContext, 100001, false, "",
                param, "http://api.clinic.example//Api/PreferenceDoctor/SavePreferenceDoctor");

    }

    /**
     * Replies are routed by flag: 80014 is the price dictionary, 100001 the created order and 1048
     * a single image upload.
     */
    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 80014:
                Log.d("huangguang", "requesOrderNews: " + data);
                problemPrices = BaseResult.parseToList(data, ProblemPrice.class);
                // Fewer than four entries leaves the fallback mode in place, since upDataUi and
                // the tier taps read indexes 0 to 3.
                if (problemPrices.size() >= 4) {
                    isweb = true;
                    upDataUi(problemPrices);
                    orderpirce = problemPrices.get(0).getValue();
                    DoctorjdLevel = problemPrices.get(0).getID();
                }
                break;
            case 100001:
                Log.d(TAG, "onSuccessResult: " + data);
                Gson gson = new Gson();
                // The order's id and total go to the payment screen together with OrderPayType;
                // the loading dialog is dismissed first because it may still be showing from the
                // upload loop.
                PreferenceProblem preferenceProblem = gson.fromJson(data, PreferenceProblem.class);
                String s = "" + preferenceProblem.getData().getTotalMoney();
                Intent in = new Intent(PreferenceProblemForUserActivity.this, UserOrderPayActivity.class);
                in.putExtra("PreferenceID", "" + preferenceProblem.getData().getPreferenceID());
                in.putExtra("TotalMoney", "" + preferenceProblem.getData().getTotalMoney());
                in.putExtra("OrderPayType", "" + OrderPayType);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                startActivityForResult(in, PAY);
                break;

            case 1048:
                // The upload reply's Data.Url is the stored address; incrementing uploadIndex and
                // appending the URL together keeps the two lists aligned.
                String imageUrl = (String) ((Map) BaseResult.parseToMap(data).get("Data")).get("Url");
                LogUtils.showLog("bzl", "上传图片》》》" + imageUrl);
                uploadIndex++;
                imageUploadList.add(imageUrl);

                LogUtils.showLog("xiaolong", "第几张图" + uploadIndex);
                LogUtils.showLog("xiaolong", "总共多少" + localImageList.size());
                // After the last image the order is sent; otherwise the progress text moves on,
                // e.g. uploadIndex 1 of 3 shows (2/3), and the next upload is queued.
                if (uploadIndex == localImageList.size()) {
                    requesOrderNews();
                } else {
                    loadingDialog.setLoadingText("正在上传(" + (uploadIndex + 1) + "/" + localImageList.size() + ")");
                    Log.d("xiaolong", "onSuccessResult: " + imageUploadList.size());
                    Log.d("xiaolong", "requesOrderNews: " + listToString(imageUploadList));
                    handler.sendEmptyMessage(UPLOAD_PHOTO);
                }
                break;


        }

    }

    /**
     * Expects at least four entries; the caller checks this before calling.
     */
    public void upDataUi(List<ProblemPrice> problemPrices) {
        inquiry_type_one.setText(problemPrices.get(0).getName());
        inquiry_type_two.setText(problemPrices.get(1).getName());
        inquiry_type_three.setText(problemPrices.get(2).getName());
        inquiry_type_four.setText(problemPrices.get(3).getName());

        price_one.setText("￥" + problemPrices.get(0).getValue());
        price_two.setText("￥" + problemPrices.get(1).getValue());
        price_three.setText("￥" + problemPrices.get(2).getValue());
        price_four.setText("￥" + problemPrices.get(3).getValue());

    }

    //上传自己的图片
    private void requestUploadPhoto(String imagePath) {
        // The image is decoded from its file path and sent as Base64 along with its format; the
        // reply returns with flag 1048 into the upload loop.
        Map<String, String> localMap = AppUtils.getInstance(this).getBaseMap();
//        本地化,获取bitmap转换成base64字符串
        localMap.put("Base64Image", BitmapToBase64Utils.bitmapToBase64(BitmapFactory.decodeFile(imagePath)));
        localMap.put("imageFormat", MyUtils.getPhotoFormat(imagePath));

        HttpUtilsByString.getDataFromServerByPost(this, 1048, false,
                "正在上传...", localMap, "http://file1.clinic.example/UpLoadImage/Base64ToImageFromApi");
    }

    /**
     * URLs of uploaded images in upload order, joined into ImgList when the order is sent.
     */
    private List<String> imageUploadList = new ArrayList<>();
    /**
     * Pay type passed as OrderPayType to the payment screen.
     */
    private int OrderPayType = 6;


    /**
     * Count of local images already uploaded, which is also the index of the next image to upload.
     */
    private int uploadIndex = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "xxxxx" + resultCode);
        // Returning from payment only logs the state; nothing is reset here.
        if (requestCode == PAY) {
            Log.d(TAG, "onActivityResult: " + uploadIndex);
        } else if (resultCode == Activity.RESULT_OK && requestCode == PICK_AVATAR_REQUEST) {
            List<String> pathList = new ArrayList<>();
            // Only the single path under "file_path" is appended, even though the picker allows
            // several selections.
            pathList.add((String) data.getSerializableExtra("file_path"));
            Log.d(TAG, "onActivityResult: " + data.getSerializableExtra("file_path"));
            localImageList.addAll(pathList);
            if (localImageList.size() == 0) {
                photo_recycler.setVisibility(View.GONE);
            } else {
                photo_recycler.setVisibility(View.VISIBLE);
            }
            imageSelectorResultAdapter.notifyDataSetChanged();
        } else if (requestCode == KESHI) {
            // If the department picker returns no Intent, the call throws and the empty catch
            // keeps the previous department.
            try {
                keshiid = data.getIntExtra("keshiid", 0);
                tv_keshi.setText(data.getStringExtra("keshiname"));
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(this.getApplicationContext(), msg);
        // Any failed request closes the loading dialog so the screen is usable again.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        switch (flag) {
            case 1048:
                // A failed upload drops any queued upload message, stopping the loop; uploadIndex
                // stays on the failed image, so the next submit retries from there.
                handler.removeMessages(UPLOAD_PHOTO);
                break;

        }
    }

    //将list转换成String
    private static String listToString(List<String> list) {
        // Null gives null, an empty list gives an empty string, and ["a","b"] gives "a,b".
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接","
        for (String string : list) {
            if (first) {
                first = false;
            } else {
                result.append(",");
            }
            result.append(string);
        }
        return result.toString();
    }

    //    显示价格信息
    public void showPriceInfo() {
        // Requests the dictionary with ID "8"; the reply arrives with flag 80014 and fills the
        // tiers.
        Map<String, String> localMap = AppUtils.getInstance(this).getBaseMap();
        localMap.put("ID", "8");
        HttpUtilsByString.getDataFromServerByPost(this, 80014, false, "正在上传...", localMap, "http://api.clinic.example/Api/Public/DictList");
    }

    /**
     * Replaces any open popup with a new 172 by 100 popup below the anchor at offset (-40, -140);
     * isOnePosition chooses which label background the name gets.
     */
    public void showPop(View view, View contentView, String name, boolean isOnePosition) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(contentView, 172, 100);
        TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        if (isOnePosition) {
            tv_name.setBackgroundResource(R.mipmap.bg_price_label);
        } else {
            tv_name.setBackgroundResource(R.mipmap.bg_price_label_expert);
        }
        tv_name.setText(name);
        popupWindow.showAsDropDown(view, -40, -140);
    }
}
