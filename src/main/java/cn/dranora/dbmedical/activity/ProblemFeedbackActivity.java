/*
 * Collects feedback text, a phone contact and up to three images, then uploads the images one at a
 * time before posting the feedback itself. feekback validates the input and sends UPLOAD_PHOTO to
 * the handler, which uploads the image at uploadIndex as Base64. Each upload success (flag 1048)
 * stores the returned Url, advances the index, and either queues the next upload or calls
 * upfeedback once all images are done. upfeedback posts the comma-joined URLs together with the
 * text, the contact and PreferenceID (flag 100004), and success closes the screen. Any failure
 * clears the selected images, the uploaded URLs and the index, so the next submit starts from an
 * empty selection.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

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
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.ImageSelectorResultAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.netease.nim.uikit.common.media.picker.PickImageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProblemFeedbackActivity extends BaseActivity {
    String Content;
    String ContactWay;
    /**
     * Read from the intent extra and sent unchanged as "PreferenceID" with the feedback.
     */
    String PreferenceID;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    ImageSelectorResultAdapter imageSelectorResultAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Local file paths shown in the grid. The adapter holds this same list, so every change must
     * be followed by notifyDataSetChanged.
     */
    private ArrayList<String> localImageList;
    private final int Max = 3;
    @BindView(R.id.photo_recycler)
    RecyclerView photo_recycler;
    private final int REQUEST_CODE_FOR_PUBLISH_NEWS = 999;
    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    private static final int PICK_AVATAR_REQUEST = 1001;
    private final int UPLOAD_PHOTO = 230;
    /**
     * Server URLs of the uploaded images, in upload order. They are joined with commas for the
     * "ImgList" field.
     */
    private List<String> imageUploadList = new ArrayList<>();
    /**
     * Index of the next image to upload, which also equals the number of successful uploads. It
     * resets to 0 only on failure.
     */
    private int uploadIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proble_feedback);
        setActionBar("我要反馈");
        ButterKnife.bind(this);
        localImageList = new ArrayList<>();
        PreferenceID = getIntent().getStringExtra("PreferenceID");
        Log.d(TAG, "onCreate: " + PreferenceID);
        photo_recycler.setLayoutManager(new GridLayoutManager(this, 4));
        imageSelectorResultAdapter = new ImageSelectorResultAdapter(this, localImageList);
        photo_recycler.setAdapter(imageSelectorResultAdapter);
        imageSelectorResultAdapter.setmOnItemClickListener(new ImageSelectorResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

                // The last grid cell is handled as the add button. Any other position opens the
                // viewer at that image.
                if (postion == imageSelectorResultAdapter.getItemCount() - 1) {
                    if (localImageList.size() == Max) {
                        ToastUtils.showToast(ProblemFeedbackActivity.this, "最多只能添加" + Max + "张图片");
                    } else {
                        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                        option.titleResId = R.string.select_phone_image;
                        option.crop = true;
                        option.multiSelect = false;
                        option.cropOutputImageWidth = 720;
                        option.cropOutputImageHeight = 720;
                        // The remaining slots are passed as the pick limit. For example, with one
                        // image already chosen, up to 2 more can be picked.
                        PickImageHelper.pickImage(ProblemFeedbackActivity.this, PICK_AVATAR_REQUEST, option, Max - localImageList.size());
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
                // Removes the image by its grid position, then redraws the grid so positions match
                // the list again.
                localImageList.remove(postion);
                imageSelectorResultAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.btn_confirm})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_confirm:
                feekback();
                break;
        }
    }

    private void feekback() {
        // Checks run in order and stop at the first failure, so only one message is shown per tap.
        if (TextUtils.isEmpty(etContent.getText())) {
            ToastUtils.showErrorToast(mContext, "请输入反馈内容！");
        } else if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtils.showErrorToast(mContext, "请输入联系方式！");
        } else if (!getEditTextValue(etPhone).matches("^1[0-9]{10}$")) {
            ToastUtils.showToast(this, "请填写正确的联系方式");
        } else if (localImageList.isEmpty()) {
            // Without images, the feedback is posted straight away with an empty ImgList.
            upfeedback();
        } else if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(mContext);
            handler.sendEmptyMessage(UPLOAD_PHOTO);
            // For example, with 3 images and index 0, this shows "正在上传(1/3)".
            loadingDialog.setLoadingText("正在上传(" + (uploadIndex + 1) + "/" + localImageList.size() + ")");
            loadingDialog.show();
        } else {
            handler.sendEmptyMessage(UPLOAD_PHOTO);
            loadingDialog.setLoadingText("正在上传(" + (uploadIndex + 1) + "/" + localImageList.size() + ")");
            loadingDialog.show();
        }
    }

    private void upfeedback() {
        Content = etContent.getText().toString();
        ContactWay = etPhone.getText().toString();
        Log.d(TAG, "feekback: " + Content + ContactWay);
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        // Joins the uploaded URLs with commas; for example, [a, b] becomes "a,b".
        param.put("ImgList", listToString(imageUploadList));
        param.put("PreferenceID", PreferenceID);
        param.put("Content", Content);
        param.put("ContactWay", ContactWay);
        HttpUtilsByString.getDataFromServerByPost(this, 100004,
                false, "", param, "http://api.service.example//Api/PreferenceDoctor/SavePreferenceDoctorFeedback");
    }

    /**
     * 上传图片
     */
    private void requestUploadPhoto(String paramString) {
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        // Decodes the file at the given path into a bitmap and sends it Base64-encoded. The format
        // is derived from the same path.
        param.put("Base64Image", BitmapToBase64Utils.bitmapToBase64(BitmapFactory.decodeFile(paramString)));
        param.put("imageFormat", MyUtils.getPhotoFormat(paramString));
        HttpUtilsByString.getDataFromServerByPost(this, 1048, false,
                "正在上传...", param, "http://file1.service.example/UpLoadImage/Base64ToImageFromApi");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 66 returns a list of paths, while the picker request returns a single path
        // that is wrapped in a list. Both are appended and the grid is refreshed.
        if (requestCode == 66 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = (ArrayList) data.getSerializableExtra("file_path");
            Log.d(TAG, "onActivityResult: " + pathList.get(0));
            localImageList.addAll(pathList);
            imageSelectorResultAdapter.notifyDataSetChanged();
        } else if (resultCode == RESULT_OK && requestCode == PICK_AVATAR_REQUEST) {
            List<String> pathList = new ArrayList<>();
            pathList.add((String) data.getSerializableExtra("file_path"));
            Log.d(TAG, "onActivityResult: " + data.getSerializableExtra("file_path"));
            localImageList.addAll(pathList);
            imageSelectorResultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1048:
                Map<String, Object> map = BaseResult.parseToMap(data);
                // Reads the uploaded image address from the response's Data.Url.
                String up_url = (String) (((Map) (map.get("Data"))).get("Url"));
                LogUtils.showLog("bzl", "上传图片》》》" + up_url);
                // The index is incremented before the comparison. With 2 images, the first success
                // gives 1 (less than 2) and the next upload is queued; the second gives 2, which
                // calls upfeedback.
                uploadIndex++;
                imageUploadList.add(up_url);
                LogUtils.showLog("xiaolong", "第几张图" + uploadIndex);
                LogUtils.showLog("xiaolong", "总共多少" + localImageList.size());
                if (uploadIndex == localImageList.size()) {
                    upfeedback();
                } else {
                    loadingDialog.setLoadingText("正在上传(" + (uploadIndex + 1) + "/" + localImageList.size() + ")");
                    Log.d("xiaolong", "onSuccessResult: " + imageUploadList.size());
                    Log.d("xiaolong", "requesOrderNews: " + listToString(imageUploadList));
                    handler.sendEmptyMessage(UPLOAD_PHOTO);
                }
                break;
            case 100004:
                // The dialog only exists if images were uploaded, so feedback without images has
                // nothing to dismiss.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showOkToast(mContext, "反馈成功");
                finish();
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Any failure, including the final feedback post, discards both the chosen images and the
        // uploaded URLs. The user must pick images again.
        imageUploadList.clear();
        localImageList.clear();
        uploadIndex = 0;
        imageSelectorResultAdapter.notifyDataSetChanged();
        switch (flag) {
            case 1048:
                // Drops any queued upload message so the chain stops after an upload failure.
                handler.removeMessages(UPLOAD_PHOTO);
                break;
        }
    }

    /**
     * Built on the looper of the thread that creates the activity (the main thread), so uploads
     * are started from the UI thread in sequence.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_PHOTO://上传图片
                    // With images selected, it uploads the one at uploadIndex. With none, it posts
                    // the feedback directly.
                    if (null != imageUploadList && localImageList.size() > 0) {
                        requestUploadPhoto(localImageList.get(uploadIndex));
                    } else {
                        upfeedback();
                    }
                    break;
            }
        }
    };

    private static String listToString(List<String> list) {
        // Null input gives null, and an empty list gives an empty string.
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
}
