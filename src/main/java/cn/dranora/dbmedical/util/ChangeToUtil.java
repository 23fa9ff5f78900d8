/*
 * Navigation helpers. Most methods build an explicit Intent for one screen, attach the extras that
 * screen reads under fixed keys, and start it from the given context. Others dial a number, show a
 * dialog, or start an instant-messaging or audio/video call. Key spelling and case differ between
 * screens, such as orderId beside OrderPayType and userID beside userId, so new callers must copy
 * the keys exactly.
 */
package cn.dranora.dbmedical.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import cn.dranora.dbmedical.Bean.Familydata;
import cn.dranora.dbmedical.activity.AccountSearchActivity;
import cn.dranora.dbmedical.activity.CeLiangShuJuListActivity;
import cn.dranora.dbmedical.activity.DoctorDetailActivity;
import cn.dranora.dbmedical.activity.DoctorListActivity;
import cn.dranora.dbmedical.activity.HospitalDetailActivity;
import cn.dranora.dbmedical.activity.MyHomePageActivity;
import cn.dranora.dbmedical.activity.OrderDetailActivity;
import cn.dranora.dbmedical.activity.OrderPayActivity;
import cn.dranora.dbmedical.activity.PersonalBaseInfoFamily;
import cn.dranora.dbmedical.activity.ProductDetailActivity;
import cn.dranora.dbmedical.activity.PromotionActivity;
import cn.dranora.dbmedical.activity.PublicProuctCommentActivity;
import cn.dranora.dbmedical.activity.SearchResultActivity;
import cn.dranora.dbmedical.activity.ShareActivity;
import cn.dranora.dbmedical.activity.ShuJuBaoGaoDetailOneActivity;
import cn.dranora.dbmedical.activity.TvDetailActivity;
import cn.dranora.dbmedical.activity.UserEcgDetailActivity;
import cn.dranora.dbmedical.activity.UserSpo2DetailActivity;
import cn.dranora.dbmedical.activity.YouHuiJuanActivity;
import cn.dranora.dbmedical.activity.ZiXunCommentActivity;
import cn.dranora.dbmedical.activity.ZiXunDetailActivity;
import cn.dranora.dbmedical.activity.users.PreferDoctorOrderActivityDetail;
import cn.dranora.dbmedical.activity.users.PreferenceProblemForUserActivity;
import cn.dranora.dbmedical.wangyi.session.SessionHelper;

import com.netease.nim.avchatkit.AVChatActivity;

/**
 * 页面跳转：每个方法打开一个页面，并带上该页面读取的参数
 */
public class ChangeToUtil {
    /** 官方客服的聊天账号 */
    public static final String OFFICIAL_ACCOUNT = "kefu";

    /**
     * No NEW_TASK flag is added here or in the other helpers, so the context should be an
     * Activity.
     */
    private static void go(Context context, Class<?> clz) {
        context.startActivity(new Intent(context, clz));
    }

    /** 网页 */
    public static void toWebView(Context context, String title, String url) {
        // PromotionActivity receives the page URL under h5url and its title under title.
        context.startActivity(new Intent(context, PromotionActivity.class).putExtra("title", title).putExtra("h5url", url));
    }

    public static void toShareActivity(Context context, String url, String title, String desc) {
        context.startActivity(new Intent(context, ShareActivity.class).putExtra("url", url).putExtra("title", title).putExtra("desc", desc));
    }

    /**
     * The three article helpers pass the id under articleId, and only the target screen differs.
     */
    public static void toZiXunDetail(Context context, String articleId) {
        context.startActivity(new Intent(context, ZiXunDetailActivity.class).putExtra("articleId", articleId));
    }

    public static void toTVDetail(Context context, String articleId) {
        context.startActivity(new Intent(context, TvDetailActivity.class).putExtra("articleId", articleId));
    }

    public static void toZiXunComment(Context context, String articleId) {
        context.startActivity(new Intent(context, ZiXunCommentActivity.class).putExtra("articleId", articleId));
    }

    public static void toProductDetail(Context context, String goodsId) {
        context.startActivity(new Intent(context, ProductDetailActivity.class).putExtra("goodsId", goodsId));
    }

    /**
     * These keys are capitalised (OrderItemID, ImageUrl), unlike most others here.
     */
    public static void toPublicProductComment(Context context, String orderItemID, String imageUrl) {
        context.startActivity(new Intent(context, PublicProuctCommentActivity.class).putExtra("OrderItemID", orderItemID).putExtra("ImageUrl", imageUrl));
    }

    /**
     * 支付订单；orderPayType：1 商品订单，2 咨询订单，3 体检套餐，5 设备续约
     */
    public static void toOrderPay(Context context, String orderId, double totalMoney, int orderPayType) {
        // totalMoney goes in as a double extra, so the pay screen must read it as a double.
        context.startActivity(new Intent(context, OrderPayActivity.class).putExtra("orderId", orderId)
                .putExtra("totalMoney", totalMoney).putExtra("OrderPayType", orderPayType));
    }

    /**
     * 支付咨询订单，支付后进入 chatType（1 图文，2 语音，3 视频）对应的聊天
     */
    public static void toChatOrderPay(Context context, String orderId, double totalMoney, int orderPayType, String netEaseAccount, int chatType) {
        // The same extras as toOrderPay, plus the chat account and chat type the pay screen needs
        // to open the chat after payment.
        context.startActivity(new Intent(context, OrderPayActivity.class).putExtra("orderId", orderId)
                .putExtra("totalMoney", totalMoney).putExtra("OrderPayType", orderPayType)
                .putExtra("netEaseAccount", netEaseAccount).putExtra("chatType", chatType));
    }

    public static void toOrderDetail(Context context, String orderId) {
        context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("orderId", orderId));
    }

    /** 物流信息 */
    public static void toExpressDetail(Context context, String expressName, String expressNO, String expressTime) {
        // Shows a dialog in place instead of opening a screen, so the context must be able to host
        // a dialog. A null argument appears as the text null through string concatenation.
        new AlertDialog.Builder(context).setTitle("物流信息")
                .setMessage("快递公司：" + expressName + "\n快递单号：" + expressNO + "\n发货时间：" + expressTime)
                .setPositiveButton("确定", null).show();
    }

    public static void toYouHuiJuanActivity(Context context) {
        go(context, YouHuiJuanActivity.class);
    }

    public static void toDoctorListActivity(Context context) {
        go(context, DoctorListActivity.class);
    }

    public static void toDoctorDetailActivity(Context context, String doctorID) {
        context.startActivity(new Intent(context, DoctorDetailActivity.class).putExtra("doctorID", doctorID));
    }

    public static void toHospitalDetailActivity(Context context, String hospitalID) {
        context.startActivity(new Intent(context, HospitalDetailActivity.class).putExtra("hospitalID", hospitalID));
    }

    public static void toPreferenceProblemForUserActivity(Context context) {
        go(context, PreferenceProblemForUserActivity.class);
    }

    /** 优选问题详情；isShow：医生可抢单 */
    public static void toPreferDoctor(Context context, String preferenceID, boolean isShow) {
        // isShow is sent as a boolean under Isshow.
        context.startActivity(new Intent(context, PreferDoctorOrderActivityDetail.class).putExtra("PreferenceID", preferenceID).putExtra("Isshow", isShow));
    }

    public static void toCall(Context context, String phone) {
        // ACTION_DIAL only fills the dialer and never places the call, so no call permission is
        // involved. A phone of 123 becomes tel:123.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void toCeLiangShuJuListActivity(Context context, String userID, String userOldId) {
        context.startActivity(new Intent(context, CeLiangShuJuListActivity.class).putExtra("userID", userID).putExtra("userOldId", userOldId));
    }

    /** 日报：time 为某次测量的时间（"yyyy-MM-dd HH:mm"）或日期，打开它那一天（"yyyy-MM-dd"） */
    public static void toShuJuBaoGaoDetailOneActivity(Context context, String userOldId, String userID, String time) {
        // substring(0, 10) keeps the date part, turning "yyyy-MM-dd HH:mm" into "yyyy-MM-dd". time
        // must have at least 10 characters or this throws StringIndexOutOfBoundsException, and a
        // null time throws NullPointerException.
        context.startActivity(new Intent(context, ShuJuBaoGaoDetailOneActivity.class).putExtra("userOldId", userOldId)
                .putExtra("userID", userID).putExtra("time", time.substring(0, 10)));
    }

    public static void toUserEcgDetailActivity(Context context, String userOldId, String userId, String time) {
        // This screen reads userId with a lower-case d.
        context.startActivity(new Intent(context, UserEcgDetailActivity.class).putExtra("userOldId", userOldId)
                .putExtra("userId", userId).putExtra("time", time));
    }

    public static void toUserSpo2DetailActivity(Context context, String userOldId, String userId, String time) {
        context.startActivity(new Intent(context, UserSpo2DetailActivity.class).putExtra("userOldId", userOldId).putExtra("time", time));
    }

    /** 有账号的家庭成员的档案 */
    public static void toMyHomePageActivity(Context context, Familydata.DataBean bean) {
        // The whole bean travels under DataBean, so its type must be one an Intent can carry.
        context.startActivity(new Intent(context, MyHomePageActivity.class).putExtra("DataBean", bean));
    }

    /** 没有账号的家庭成员：编辑其资料 */
    public static void toFamilyHomePageActivity(Context context, int id, int relationship) {
        // The arguments change order here. Editing id 5 with relationship 2 sends relationship 2,
        // type 1 and id 5.
        toPersonalBaseInfoFamily(context, relationship, 1, id);
    }

    /** 录入（type 0）或编辑（type 1，id）家庭成员资料 */
    public static void toPersonalBaseInfoFamily(Context context, int relationship, int type, int id) {
        context.startActivity(new Intent(context, PersonalBaseInfoFamily.class).putExtra("relationship", relationship)
                .putExtra("type", type).putExtra("id", id));
    }

    public static void toAccountSearchActivity(Context context, int relationship, int familyid) {
        context.startActivity(new Intent(context, AccountSearchActivity.class).putExtra("relationship", relationship).putExtra("familyid", familyid));
    }

    public static void toSearchResultActivity(Context context, int relationship, String data, int familyid) {
        // The search text goes under data with the relationship and family id.
        context.startActivity(new Intent(context, SearchResultActivity.class).putExtra("relationship", relationship)
                .putExtra("data", data).putExtra("familyid", familyid));
    }

    /** 图文咨询 */
    public static void toCommonChat(Context context, String account, int type) {
        // Opens a one-to-one text session with the account through SessionHelper.
        SessionHelper.startP2PSession(context, account);
    }

    /** 优选问题的咨询 */
    public static void toCommonChatPreference(Context context, String account, String preferenceID, String doctorID) {
        // Opens the same one-to-one session as toCommonChat.
        SessionHelper.startP2PSession(context, account);
    }

    public static void toOfficialChat(Context context) {
        // Chats with the fixed OFFICIAL_ACCOUNT.
        SessionHelper.startP2PSession(context, OFFICIAL_ACCOUNT);
    }

    public static void toVoiceChat(Context context, String account, int type) {
        // Starts an outgoing audio call to the account through AVChatActivity.
        AVChatActivity.outgoingCall(context, account, AVChatActivity.AUDIO);
    }

    public static void toVideoChat(Context context, String account, int type) {
        // Starts an outgoing video call to the account.
        AVChatActivity.outgoingCall(context, account, AVChatActivity.VIDEO);
    }
}
