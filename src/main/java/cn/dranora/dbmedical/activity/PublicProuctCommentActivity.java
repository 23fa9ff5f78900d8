/*
 * Lets the user rate an order item with a star view and a text review, and pick local images shown
 * in a four-column grid. Submitting posts OrderItemID, Content and Star under flag 1054. On
 * success the activity sends an order-update broadcast and closes. localImageList is the list the
 * grid adapter displays, so changes to it show in the grid once the adapter is notified.
 */
package cn.dranora.dbmedical.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.ImageSelectorResultAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.view.StarView;

import com.yongchun.library.view.ImageSelectorActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublicProuctCommentActivity extends BaseActivity {

    /**
     * Order item being reviewed, read from the intent extra and sent back unchanged on submit.
     */
    private String OrderItemID;
    private String ImageUrl;

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.start_view)
    StarView start_view;
    @BindView(R.id.photo_recycler)
    RecyclerView photo_recycler;
    ImageSelectorResultAdapter imageSelectorResultAdapter;
    ArrayList<String> localImageList;
    /**
     * Request code that ties the image picker launch to the check in onActivityResult.
     */
    final int ImageCode = 1000;
    /**
     * Upper bound on chosen images; the picker is asked for Max minus the number already chosen.
     */
    private final int Max = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_product_comment);
        setActionBar("发布评价");
        ButterKnife.bind(this);

        OrderItemID = getIntent().getStringExtra("OrderItemID");
        ImageUrl = getIntent().getStringExtra("ImageUrl");
        GlideUtils.loader(this, ImageUrl, iv);//加载图片地址ImageUrl
        // Makes the stars tappable, so getLevel() returns the user's choice at submit time.
        start_view.setCanClick(true);
        initSelectImageView();
    }

    @OnClick({R.id.tv_confirm})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_confirm:
                submit();
                break;
        }
    }

    private void submit() {

        // Blank review text stops the submit with a toast; the star level has no such check.
        if (TextUtils.isEmpty(getEditTextValue(et_content))) {
            ToastUtils.showToast(this, "请填写评价内容");
        } else {
            Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
            param.put("OrderItemID", OrderItemID);
            param.put("Content", getEditTextValue(et_content));
            param.put("Star", start_view.getLevel() + "");
            HttpUtilsByString.getDataFromServerByPost(this, 1054, true, "正在加载...", param, "http://api.clinic.example/Api/OrderItemComment/Create");

        }
    }


    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);

        switch (flag) {
            case 1054:
                ToastUtils.showToast(this, "发布成功");
                // Sends this action so any receiver registered for it can update order data before
                // this screen finishes.
                Intent intent =new Intent("cn.dranora.dbmedical.product.order.update");
                sendBroadcast(intent);
                finish();
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(this, msg);
    }


    private void initSelectImageView() {
        localImageList = new ArrayList<String>();

        photo_recycler.setLayoutManager(new GridLayoutManager(this, 4));
        imageSelectorResultAdapter = new ImageSelectorResultAdapter(this, localImageList);
        photo_recycler.setAdapter(imageSelectorResultAdapter);

        imageSelectorResultAdapter.setmOnItemClickListener(new ImageSelectorResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The code treats the last adapter position as the add-image slot and every
                // earlier position as a chosen image.
                if (postion == imageSelectorResultAdapter.getItemCount() - 1) {
                    // At 9 images no picker opens. Otherwise the picker limit is what remains,
                    // e.g. 3 chosen gives 6.
                    if (localImageList.size() == 9) {
                        ToastUtils.showToast(PublicProuctCommentActivity.this, "最多只能添加9张图片");
                    } else {
                        ImageSelectorActivity.start(PublicProuctCommentActivity.this, Max-localImageList.size(), 1, true, true, false, ImageCode);
                    }
                } else {
                    // Any other position opens the viewer on the full list, starting at the tapped
                    // index.
                    Intent intentToImgShow = new Intent(mContext, MultiImgShowActivity.class);
                    intentToImgShow.putStringArrayListExtra("photos", localImageList);
                    intentToImgShow.putExtra("position", postion);//设置下标
                    startActivity(intentToImgShow);
                }
            }

            @Override
            public void onDelect(View view, int postion) {
                // Removes the path from the same list the adapter holds.
                localImageList.remove(postion);
                if (localImageList.size() == 0) {
                    imageSelectorResultAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from this picker request with data counts. Its outputList paths
        // are appended to the images already chosen.
        if (requestCode == ImageCode && resultCode == Activity.RESULT_OK && null != data) {
            List<String> pathList = (ArrayList<String>) data.getSerializableExtra("outputList");
            localImageList.addAll(pathList);
            imageSelectorResultAdapter.notifyDataSetChanged();
        }
    }
}
