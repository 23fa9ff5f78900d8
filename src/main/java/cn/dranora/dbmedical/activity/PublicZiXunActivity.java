/*
 * Collects a news article's category, title, body, optional link and up to nine images, then posts
 * it to the server. The category comes back from PublishNewsCategoryActivity through
 * onActivityResult, and each picked image's local path is added to localImageList, which the
 * three-column grid adapter shows. On confirm, publishNews checks the form and, when images exist,
 * runs an upload loop one image at a time. The handler uploads localImageList[uploadIndex],
 * onSuccessResult stores the returned URL in imageUploadList and advances uploadIndex, and after
 * the last image requesPublishNews sends the article. Replies are told apart by the flag given
 * with each request: 0x418 for an image and 0x1388F for the article.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.ImageSelectorResultAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发布资讯
 */

public class PublicZiXunActivity extends BaseActivity {

    @BindView(R.id.btn_confirm)
    Button mBtConfirm;
    @BindView(R.id.ll_category)
    LinearLayout mLlCategory;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.et_link_url)
    EditText mEtLinkUrl;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.photo_recycler)
    RecyclerView photo_recycler;

    final int ImageCode = 68;
    private final int Max = 9;

    ImageSelectorResultAdapter imageSelectorResultAdapter;

    /**
     * Local file paths of the picked images, in display and upload order; it is handed to the
     * adapter at creation, and each change to it is followed by notifyDataSetChanged.
     */
    private ArrayList<String> localImageList;
    /**
     * Request code for the category screen, matched in onActivityResult.
     */
    private final int REQUEST_CODE_FOR_PUBLISH_NEWS = 0x3E7;
    private String categoryTitle;
    /**
     * Set only from the category screen's result; publishNews will not publish while it is empty.
     */
    private String categoryID;
    /**
     * Message code that makes the handler either upload the next image or publish.
     */
    private final int UPLOAD_PHOTO = 230;
    /**
     * Created on the first publish that has images and reused on later attempts; it stays null
     * when the article has no images.
     */
    private LoadingDialog loadingDialog;//上传进度条


    /**
     * Request code passed to the image picker and matched in onActivityResult to append the picked
     * image.
     */
    private static final int PICK_AVATAR_REQUEST = 0x3E9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_zixun);
        setActionBar("发布资讯");
        ButterKnife.bind(this);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        // FOCUS_BEFORE_DESCENDANTS lets the scroll view take focus ahead of its text fields.
        scrollView.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        // Each touch moves focus to the scroll view, taking it from a text field; returning false
        // leaves the event for normal scrolling.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
        // The list must exist before the adapter is built from it.
        localImageList = new ArrayList<>();
        photo_recycler.setLayoutManager(new GridLayoutManager(this, 3));
        imageSelectorResultAdapter = new ImageSelectorResultAdapter(this, localImageList);
        photo_recycler.setAdapter(imageSelectorResultAdapter);
        imageSelectorResultAdapter.setmOnItemClickListener(new ImageSelectorResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {//点击
                // Only the last position opens the picker; any other position opens the viewer at
                // that index.
                if (postion == imageSelectorResultAdapter.getItemCount() - 1) {//添加图片
                    // Capped at nine images; the picker is told how many are left, e.g. with four
                    // picked it gets 9 - 4 = 5.
                    if (localImageList.size() == 9) {
                        ToastUtils.showToast(PublicZiXunActivity.this, "最多只能添加9张图片");
                    } else {
                        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                        option.titleResId = R.string.select_phone_image;
                        // One image at a time, cropped to a 720 by 720 output.
                        option.crop = true;
                        option.multiSelect = false;
                        option.cropOutputImageWidth = 720;
                        option.cropOutputImageHeight = 720;
                        PickImageHelper.pickImage(PublicZiXunActivity.this, PICK_AVATAR_REQUEST, option, (9 - localImageList.size()));
                    }
                } else {
                    // Passes the whole path list and the tapped index so the viewer opens at that
                    // image.
                    Intent intentToImgShow = new Intent(mContext, MultiImgShowActivity.class);
                    intentToImgShow.putStringArrayListExtra("photos", localImageList);
                    intentToImgShow.putExtra("position", postion);
                    startActivity(intentToImgShow);
                }

            }

            @Override
            public void onDelect(View view, int postion) {
                // remove(int) drops the path at that position and shifts later paths down one
                // place.
                localImageList.remove(postion);

                imageSelectorResultAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    @OnClick({R.id.ll_category, R.id.btn_confirm})
    public void onClick(View view) {
        // BaseActivity's own click handling runs first.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_confirm:
                publishNews();
                break;
            case R.id.ll_category:
                goCategory();
                break;
            default:
                break;
        }
    }

    /**
     * The chosen category's ID and title come back in onActivityResult under
     * REQUEST_CODE_FOR_PUBLISH_NEWS.
     */
    private void goCategory() {
        Intent intent = new Intent(mContext, PublishNewsCategoryActivity.class);
        startActivityForResult(intent, REQUEST_CODE_FOR_PUBLISH_NEWS);
    }

    /**
     * Checks category, title and body in that order and shows only the first one missing; title
     * and body are trimmed first, so whitespace alone counts as empty.
     */
    private void publishNews() {
        if (TextUtils.isEmpty(categoryID)) {
            ToastUtils.showErrorToast(mContext, "请选择资讯分类");
        } else if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
            ToastUtils.showErrorToast(mContext, "请输入资讯标题");
        } else if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            ToastUtils.showErrorToast(mContext, "请输入内容");
        } else {
            // With no images the article is sent at once, with no dialog and no upload.
            if (localImageList.isEmpty()) {
                requesPublishNews();
            } else {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(mContext);
                    // Posting UPLOAD_PHOTO starts the same loop that onSuccessResult continues
                    // after each upload.
                    handler.sendEmptyMessage(UPLOAD_PHOTO);
                    // The text shows the 1-based number of the image being sent: with uploadIndex
                    // 0 and three images it reads 1/3.
                    loadingDialog.setLoadingText("正在上传(" + (uploadIndex + 1) + "/" + localImageList.size() + ")");
                    loadingDialog.show();
                } else {
                    handler.sendEmptyMessage(UPLOAD_PHOTO);
                    loadingDialog.setLoadingText("正在上传(" + (uploadIndex + 1) + "/" + localImageList.size() + ")");
                    loadingDialog.show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a result that carries a list of paths under file_path and appends all of them.
        if (requestCode == 66
                && resultCode == RESULT_OK
                && data != null) {
            @SuppressWarnings("unchecked")
            List<String> pathList = (ArrayList<String>) data.getSerializableExtra("file_path");
            Log.d(TAG, "onActivityResult: " + pathList.get(0));
            localImageList.addAll(pathList);
            imageSelectorResultAdapter.notifyDataSetChanged();

        } else if (requestCode == REQUEST_CODE_FOR_PUBLISH_NEWS) {
            try {
                Log.d(TAG, "onActivityResult: ");
                categoryID = data.getStringExtra("categoryID");
                categoryTitle = data.getStringExtra("categoryTitle");
                mTvCategory.setText(categoryTitle);
            } catch (Exception e) {
            }
        } else if (resultCode == RESULT_OK && requestCode == PICK_AVATAR_REQUEST) {

            List<String> pathList = new ArrayList<String>();
            pathList.add((String) data.getSerializableExtra("file_path"));
            Log.d(TAG, "onActivityResult: " + ((String) data.getSerializableExtra("file_path")));
            localImageList.addAll(pathList);
            imageSelectorResultAdapter.notifyDataSetChanged();

        }
    }

    /**
     * ImgUrl gets the first uploaded URL, and Albums gets all of them as a JSON array, e.g.
     * ["a.jpg","b.jpg"].
     */
    private void requesPublishNews() {
        Map<String, String> map = AppUtils.getInstance(this).getBaseMap();
        // ArticleID is always sent as 0; the other fields come from the trimmed form text and the
        // chosen category.
        map.put("ArticleID", "0");
        map.put("CategoryID", categoryID);
        map.put("Title", mEtTitle.getText().toString().trim());
        map.put("BodyContent", mEtContent.getText().toString().trim());
        // ImgUrl and Albums are added only when images were picked; without images the request
        // carries neither.
        if (imageUploadList != null && localImageList.size() != 0) {
            map.put("ImgUrl", imageUploadList.get(0));
            map.put("Albums", new Gson().toJson(imageUploadList).toString());
            LogUtils.showLog("bzl", "上传图片集合>>>" + new Gson().toJson(imageUploadList).toString());
        }
        // Sent even when empty, as an empty string after trimming.
        map.put("LinkUrl", mEtLinkUrl.getText().toString().trim());
        // Flag 0x1388F routes the reply to the publish branch of onSuccessResult.
        HttpUtilsByString.getDataFromServerByPost(this, 0x1388F, false, "正在上传...", map, "https://api.clinic-portal.example/Api/Doctor/CreateArticle");
    }

    /**
     * Server URLs in the order the uploads succeed; it is never cleared, so URLs from an earlier
     * attempt stay in it.
     */
    private List<String> imageUploadList = new ArrayList<>();

    /**
     * Index of the next image to upload; it moves only on a successful upload and is never reset,
     * so a retry after a failure starts at the image that failed.
     */
    private int uploadIndex = 0;
    /**
     * Built with no explicit Looper, so it uses the looper of the thread that creates the
     * activity; UPLOAD_PHOTO messages are handled one at a time in order.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_PHOTO:
                    // Once uploadIndex reaches the list size there is nothing left to upload, so
                    // the article is published instead.
                    if (imageUploadList != null && uploadIndex < localImageList.size()) {
                        requestUploadPhoto(localImageList.get(uploadIndex));
                    } else {
                        requesPublishNews();
                    }
                    break;
            }
        }
    };

    /**
     * Decodes the file to a bitmap and sends it as Base64 text with the file's format; flag 0x418
     * marks the reply as an image upload.
     */
    private void requestUploadPhoto(String imagePath) {
        //请求参数
        Map<String, String> map = AppUtils.getInstance(this).getBaseMap();
        //图片内容===========需要转为base64的字符串
        map.put("Base64Image", BitmapToBase64Utils.bitmapToBase64(BitmapFactory.decodeFile(imagePath)));
        //文件后缀
        map.put("imageFormat", MyUtils.getPhotoFormat(imagePath));

        HttpUtilsByString.getDataFromServerByPost(this, 0x418, false, "正在上传...", map, "https://file1.clinic-portal.example/UpLoadImage/Base64ToImageFromApi");
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 0x418:
                // The new image's URL is read from the Url entry of the reply's Data object.
                Map<String, Object> uploadResult = BaseResult.parseToMap(data);
                Map<String, String> dataResult = (Map<String, String>) uploadResult.get("Data");
                LogUtils.showLog("bzl", "上传图片》》》" + dataResult.get("Url"));
                // The index moves before the check: with three images the third success sets it to
                // 3, equal to the size, and the article is sent.
                uploadIndex++;
                imageUploadList.add(dataResult.get("Url"));
                if (uploadIndex == localImageList.size()) {
                    requesPublishNews();
                } else {
                    // Otherwise the dialog moves to the next number and the next upload is queued.
                    loadingDialog.setLoadingText("正在上传(" + (uploadIndex + 1) + "/" + localImageList.size() + ")");
                    handler.sendEmptyMessage(UPLOAD_PHOTO);
                }
                break;
            case 0x1388F:
                // The dialog is null when the article had no images.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showOkToast(mContext, "发布成功");
                // Closing the screen after success keeps the same article from being sent twice.
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
        // Every failure, image or article, closes the dialog so the form can be used again.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        switch (flag) {
            case 0x418:
                // Dropping queued UPLOAD_PHOTO messages stops the loop until confirm is pressed
                // again.
                handler.removeMessages(UPLOAD_PHOTO);
                break;
            default:
                break;
        }
    }

    /**
     * Joins the strings with commas, no separator before the first: [a, b] gives a,b, an empty
     * list gives an empty string and null gives null.
     */
    private static String listToString(List<String> list) {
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
