/*
 * Central table of constants for the networked client. Four base addresses are combined with path
 * strings to form the endpoint URLs, and integer FLAG_ codes, most named after a URL constant,
 * give each call a number. The rest are stored-value key names, push-message type codes, small
 * enumerations, paging defaults, cache paths and one validation pattern. Every field of an
 * interface is implicitly public static final, so all of these are read-only. Values built only
 * from literals and other constants are compile-time constants that the compiler copies into each
 * class reading them, so an edit here reaches only classes recompiled afterwards.
 */
package cn.dranora.commonlibrary.utils;

import android.os.Environment;

/**
 * Holds only fields, no methods. A class can implement it to use the names unqualified, or refer
 * to them as ParamtersCommon.NAME. Writing public or static final on a field, as some lines below
 * do, changes nothing.
 */
public interface ParamtersCommon {

    /**
     * JOSN IP
     */
    String IP_FOR_JAVA = "http://api.health-cloud.example/";
    /**
     * 互联网医院数据库IP
     */
    String IP_FOR_DB = "http://203.0.113.10:8080/F37Server/";

    /**
     * 图片上传IP
     */
    String IP_FOR_UPLOAD_IMAGE = "http://file1.health-cloud.example/";
    //血糖仪IP
    String IP_FOR_XUETANG = "http://203.0.113.20/";

    /**
     * 控制器
     **/
    //======================================
    String USER_ID = "user_id";//如果需要存其他字段，请在此添加
    /**
     * The text of each key, not the constant's name, is what a caller uses. Renaming a constant is
     * harmless, but editing its string leaves anything saved under the old text unreachable
     * through it.
     */
    String DOCTOR_ID = "doctor_id";//如果需要存其他字段，请在此添加
    String OLD_ID = "old_id";//如果需要存其他字段，请在此添加
    String USER_PSD = "user_password";
    String USER_PHONE = "user_phone";
    String DOCTOR_OLD_ID = "doctor_old_id";
    String CALL_USER_ID = "call_user_id";//如果需要存其他字段，请在此添加
    String CALL_DOCTOR_ID = "call_doctor_id";//如果需要存其他字段，请在此添加
    //======================================

    /**
     * 用户相关
     **/
    String MY_USER = IP_FOR_JAVA+"Api/Doctor/MyUserList";
    String LEAVE_WORD_TO_USER =IP_FOR_JAVA+ "Api/LeaveMessage/Create";
    String MODIFY_USER_REMARK =IP_FOR_JAVA+ "Api/Doctor/ModifyUserRemark";
    String GET_USER_INFO = IP_FOR_JAVA+"Api/User/UserInfoById";
    String MAKE_USER_SERVER_ORDER = IP_FOR_JAVA+"Api/UserServiceOrder/Create";
    /**
     * These IP_FOR_DB endpoints already end in a query part after data.do. Extra parameters must
     * therefore be joined with '&', not with a second '?'. The four differ only in the word after
     * the '?'.
     */
    String USER_CHECK_DB_DATA_DETAIL = IP_FOR_DB+"hqye/data.do?data";
    String USER_BODY_DATA_DETAIL = IP_FOR_DB+"hqye/data.do?value";
    String USER_ECG_DETAIL = IP_FOR_DB+"hqye/data.do?ecg";
    String USER_SPO2_DETAIL = IP_FOR_DB+"hqye/data.do?spo2";
    /**
     * This and GET_USER_CHECK_DATA_ON_ONE_DAY call the same data.do script with the query words
     * timeList2 and timeList. Those words differ by one character, so check the exact word when
     * editing either.
     */
    String DOCTOR_SEE_USER_CHECK_DATA = IP_FOR_DB+"hqye/data.do?timeList2";
    /**
     * Same string as URI_SYSAREAS_GETLIST further down. Each is its own constant, so a change to
     * one path does not carry over to the other.
     */
    String DOC_LIST_GET_AREA_LIST =IP_FOR_JAVA+ "Api/SysAreas/GetList";
    String GET_USER_CHECK_DATA = IP_FOR_DB+"hqye/data.do?dateList";
    String GET_USER_CHECK_DATA_ON_ONE_DAY = IP_FOR_DB+"hqye/data.do?timeList";
    /**
     * Ends in a bare '?', so parameters are appended straight after it. DOCTOR_ALARM_INFO holds
     * the identical string. The URLs cannot tell the two apart; their flags can:
     * FLAG_GET_USER_ALARM_INFO is 80025 and FLAG_DOCTOR_ALARM_INFO is 80016.
     */
    String GET_USER_ALARM_INFO = IP_FOR_DB+"hqye/alarm.do?";
    String GET_MY_DIVICE_LIST =IP_FOR_JAVA+ "api/UserDeviceReplace/MyDeviceList";
    String GET_DEVICE_SERVER_TIME =IP_FOR_JAVA+ "Api/ServerPrice/GetList";
    String GET_DIVICE_STATUS =IP_FOR_JAVA+ "Api/UserDeviceReplace/DeviceStatus";
    String SIGN_DEVICE =IP_FOR_JAVA+ "Api/UserDeviceReplace/Create";
    String GET_PUSH_DEVICE =IP_FOR_JAVA+ "Api/Product/GetPushDevice";
    /**
     * Its flag is FLAG_GET_DOCTOR_STATUS, 80018, next to FLAG_GET_PUSH_DEVICE at 80017. The 800xx
     * block runs from FLAG_MY_USER (80000) to FLAG_USERINFOBYOLDID (80035).
     */
    String GET_DOCTOR_STATUS =IP_FOR_JAVA+ "Api/Doctor/DoctorStatus";
    String DOCTOR_ALARM_INFO=IP_FOR_DB+"hqye/alarm.do?";
    String GET_ASK_HISTORY =IP_FOR_JAVA+ "Api/ConsultationOrder/OrderList";
    String GET_DOCTOR_LEAVE_MESSAGE =IP_FOR_JAVA+ "Api/LeaveMessage/ReceiveList";
    String PUBLISH_NEWS =IP_FOR_JAVA+ "Api/Doctor/CreateArticle";
    String GET_MY_PUBLISH_NEWS_LIST =IP_FOR_JAVA+ "Api/Doctor/GetMyList";
    String DEL_MY_PUBLISH_NEWS_LIST =IP_FOR_JAVA+ "Api/Doctor/DeleteArticle";
    /**
     * Same URL as URI_ARTICLE_DETAILS. The flags differ: FLAG_GET_ARTICLE_DETAIL is 80011 and
     * FLAG_ARTICLE_DETAILS is 1008.
     */
    String GET_ARTICLE_DETAIL =IP_FOR_JAVA+ "Api/Article/Details";
    String POST_USER_DOCTOR_ZIXUNJILN = IP_FOR_JAVA+"Api/PreferenceDoctor/SaveUserConsultLog";
    /**
     * Same URL as URI_GET_ALL_BINGZHONG. The flags differ: FLAG_GET_HOME_CATEGORY is 80014 and
     * FLAG_GET_ALL_BINGZHONG is 20001.
     */
    String GET_HOME_CATEGORY =IP_FOR_JAVA+ "Api/Public/DictList";
    String GET_MY_PE_REPORT_LIST =IP_FOR_JAVA+ "Api/PEReport/MyPEReportList";
    /**
     * 更新用户健康信息
     **/
    String FLAG_EDITPERSONALUSER = IP_FOR_JAVA+"API/UserHealthFile/EditPersonalUser";
    /**
     * 获取用户健康信息
     **/
    String URL_USERHEALTHFILEINFO = IP_FOR_JAVA+"API/UserHealthFile/UserHealthFileInfo";
    /**
     * 修改先天疾病
     */
    String URL_EDITESSENTIALUSER =  IP_FOR_JAVA+"API/UserHealthFile/EditEssentialUser";
    /**
     * 编辑生活习惯
     */
    String URL_EDITHABITSUSER =  IP_FOR_JAVA+"API/UserHealthFile/EditHabitsUser";
    /**
     * 编辑其他信息
     */
    String URL_EDITOTHERUSER =  IP_FOR_JAVA+"API/UserHealthFile/EditOtherUser";

    /**
     * 获取城市
     */
    String URI_SysCity=   IP_FOR_JAVA+"Api/SysAreas/GetCityList";
    /**
     * 获取科室
     */
    String URL_GET_KESHI =  IP_FOR_JAVA+"Api/Public/GetPlatformDepartmentByParentID";

    /**
     * 健康档案枚举
     */
    String URL_USERHEALTHFILEENUM =IP_FOR_JAVA+ "/Api/UserHealthFile/UserHealthFileEnum";
    /**
     * 首页相关
     **/
    String URI_GET_ALL_DOCTOR = IP_FOR_JAVA+"Api/Doctor/List";//医生大全
    String URI_GET_ALL_KESHI = IP_FOR_JAVA+"Api/Public/DepartmentList";//科室
    String URI_GET_ALL_BINGZHONG =IP_FOR_JAVA+ "Api/Public/DictList";//病种
    String URI_GET_HOSPITAL = IP_FOR_JAVA+"Api/Hospital/List";//医院列表
    String URI_GET_DOCTOR_DETAIL = IP_FOR_JAVA+"Api/Doctor/Details";//医生详情
    String URI_GET_HOSPITAL_DETAIL =IP_FOR_JAVA+ "/Api/Hospital/Details";//医院详情
    String URI_GET_DEFAULT_HOSPITAL_DETAIL = IP_FOR_JAVA+"/api/Hospital/RecommendDetails";//默认医院详情
    /**
     * Holds exactly the same string as URI_GET_HOSPITAL four lines up.
     */
    String URI_GET_ALL_HOSPITAL=IP_FOR_JAVA+"Api/Hospital/List";//医院列表
    /**
     * 个人中心
     **/
    String DOCTOR_IS_SHENHE =IP_FOR_JAVA+ "Api/Doctor/AuthenticationInfo";
    String DOCTOR_REN_ZHENG_SHEN_QING = IP_FOR_JAVA+"Api/Doctor/AddDoctorAuthentication";
    String DOCTOR_STATE = IP_FOR_JAVA+"Api/User/GetUserAttestationStatus";
    /**
     * USER_LONGOUT and DOC_LONGOUT hold the same path. The numbers that differ are
     * FLAG_USER_LONGOUT (110002) and FLAG_DOC_LONGOUT (110003).
     */
    String USER_LONGOUT =IP_FOR_JAVA+ "Api/Account/CancelLogin";//退出登录
    String DOC_LONGOUT =IP_FOR_JAVA+ "Api/Account/CancelLogin";//退出登录
    String EDIT_DOCTOR_WORK_INFO = IP_FOR_JAVA+"Api/DoctorScheduling/Edit";//医生编辑工作时间
    String GET_DOCTOR_WORK_INFO = IP_FOR_JAVA+"Api/DoctorScheduling/List";//医生获取工作时间


    String URL_FAMILY_GROUP_CONFIRM=IP_FOR_JAVA+"Api/FamilyGroup/FamilyGroupConfirm";


    /**
     * Same string as GET_DIVICE_STATUS. Each is a separate constant, so changing one leaves the
     * other as it is.
     */
    String USER_IS_SHENHE = IP_FOR_JAVA+"Api/UserDeviceReplace/DeviceStatus";




    /**就诊人类型*/
    int MYDOCTOR = 0;
    int ALLDOCTOR = 1;
    int MYHOSPTAL = 2;
    /**
     * FATHER1 through CHILDREN count 1 to 7 with no gaps. They share values with the 0 to 2 set
     * above: ALLDOCTOR and FATHER1 are both 1, and MYHOSPTAL and MOTHER1 are both 2. A bare int
     * therefore does not say which set it came from.
     */
    int FATHER1 = 1;
    int MOTHER1 = 2;
    int FATHER2 = 3;
    int MOTHER2 = 4;
    int HUSBAND = 5;
    int WIFE = 6;
    int CHILDREN = 7;

    //个人信息接口
    String GETPREFERENCEDOCTORLIST = IP_FOR_JAVA+"/Api/PreferenceDoctor/GetUserPreferenceOrderList";
    String	GPETREFERENCEDOCTORDETAIL= IP_FOR_JAVA+"/Api/PreferenceDoctor/GetPreferenceDoctorDetail";
    String	SAVEPREFERENCEDOCTORFEEDBACK= IP_FOR_JAVA+"/Api/PreferenceDoctor/SavePreferenceDoctorFeedback";
    String	ADD_PREFERENCEDOCTOR=IP_FOR_JAVA+"/Api/PreferenceDoctor/SavePreferenceDoctor";
    String	PREFERENCEDOCTORDELECT=IP_FOR_JAVA+"/Api/PreferenceDoctor/Delete";
    String  DOCTORRECEIVEORDERLIST=IP_FOR_JAVA+"/Api/PreferenceDoctor/GetReceiveOrderList";
    String  DOCTORRECEIVEORDER=IP_FOR_JAVA+"/Api/PreferenceDoctor/DoctorReceiveOrder";
    /**
     * DOCTORCOMPLETED and DOCTORCOMLETED differ by one letter but point to different paths,
     * GetDoctorPreferenceOrderList and DoctorCompleted. Choose by the path, not by the spelling.
     */
    String  DOCTORCOMPLETED=IP_FOR_JAVA+"/Api/PreferenceDoctor/GetDoctorPreferenceOrderList";
    String  DOCTORCOMLETED=IP_FOR_JAVA+"/Api/PreferenceDoctor/DoctorCompleted";
    String  GET_FEEDBACKDETAIL=IP_FOR_JAVA+"/Api/PreferenceDoctor/GetFeedbackDetail";//医生端，用户反馈详情


    String MYDOCTOR_LIST = IP_FOR_JAVA+"Api/User/MyDoctorList";
    String DOCTOR_SET_PHONE = IP_FOR_JAVA+"Api/Doctor/ModifyDoctorIsDisplayPhone";//医生端设置电话显示
    String DOCTOR_SET_ZIXUN_PRICE = IP_FOR_JAVA+"Api/Doctor/ModifyDoctorPrice";//医生端设置咨询价格

    /**
     * Declared apart from the other family-group flags, but it takes 110107 from their block. It
     * sits between FLAG_REFUSE_FAMILY (110106) and FLAG_EDITESSENTIALUSER (110108).
     */
    int FALG_FAMILY_GROUP_CONFIRM = 110107;
    /**
     * familyadd, familytue and familyflash use 400001 to 400003. No other int in this interface
     * uses that block.
     */
    int familyadd=400001;
    int familytue=400002;
    int familyflash=400003;

    //---------------------公用----------------------
    String SEX="SEX";
    String TRUENAME="TrueName";
    String BIRTHDATE="BirthDate";
    String MAIN_SELECT_CITY = "mainSelectCity";


    //----------------------------STATE -------------------------------
    //用户相关：
    int PushUserYesThrough = 200001;//用户审核通过

    /**
     * The user review codes (2000xx) and the doctor review codes (3000xx) end the same way: 1 for
     * passed and 2 for not passed.
     */
    int PushUserNoThrough = 200002;//用户审核不通过

    //医生相关：
    int PushDoctorYesYhrough = 300001;//医生通过

    int PushDoctorNoThrough = 300002;//医生不通过

    //抢单相关
    int PushPreferorderUserInvoice = 100001;//用户开具处方

    /**
     * The 100001 to 100005 push codes have the same values as FLAG_ADD_PREFERENCEDOCTOR through
     * FLAG_PREFERENCEDOCTORDELECT. A Java switch rejects two case labels with equal values, so one
     * switch cannot list constants from both sets.
     */
    int PushPreferorderDoctorRobbing = 100002;//医生抢单

    int PushPreferorderDorctorEnd = 100003;//医生服务结束

    int PushPreferorderUserFeedback = 100004;//用户反馈

    int PushPreferorderServiceFeedback = 100005;//服务反馈

    //互联网医院相关
    String H5_SERVER_INFO =IP_FOR_JAVA+ "ArticleH5/Detail?code=FWSM";
    //身份相关
    String IDENTITY_TEXT="HUAQUEYUNYIDevIdentity";

    //微信相关
    String  WX_APP_ID="YOUR_WX_APP_ID";
    String  WX_CALL_BACK="WX_CALL_BACK";

    /**
     * Matches a whole 18-character string, built in this order: a digit 1 to 9 and five more
     * digits; a year starting 18, 19 or 2x/3x, plus two digits; a month 01 to 12; a day 01 to 09,
     * 11 to 19, 21 to 29, or 10, 20, 30 or 31; three digits; and a final digit or X/x. That gives
     * 1+5+2+2+2+2+3+1 = 18 characters. A 15-character string fails, and so does one with month 13.
     * Each \\d in the literal is the regex \d.
     */
    String IDCARD_ZE = "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";
    //电话号码正则
    String PHONE_ZE = "^1[0-9]{10}$";

    //免费使用界面
    String H5_FREE_USE =IP_FOR_JAVA+ "ArticleH5/Detail?code=FreeProduct";    //关于我们
    /**
     * The H5 pages here use the same ArticleH5/Detail path and differ only in the value of the
     * code query parameter.
     */
    String H5_ABOUT_WE = IP_FOR_JAVA+"ArticleH5/Detail?code=About";
    //使用必读
    String H5_USERXIEYI =IP_FOR_JAVA+ "ArticleH5/Detail?code=APPSYXY";
    //健康商城商品类型判断
    String PRODUCT_ZHUTUI = "Product_ZhuTui";
    //关于积分接口中
    String jifen_guize = IP_FOR_JAVA+ "/ArticleH5/IntegralRule";

    /**
     * The name matches FLAG_USERWYIDSIGNEDEXPIRATIONTIME (110016). USERSIGNEDEXPIRATIONTIME
     * further down matches FLAG_USERSIGNEDEXPIRATIONTIME (110014). The two paths differ only by
     * WYId.
     */
    String USERWYIDSIGNEDEXPIRATIONTIME =IP_FOR_JAVA+ "/Api/User/UserWYIdSignedExpirationTime";//用户云医ID到期时间

    /**
     * A complete absolute address rather than a path on IP_FOR_UPLOAD_IMAGE, so changing that base
     * leaves this value unchanged.
     */
    String SHARE_APP_ICON = "http://file1.health-cloud.example/upload/defaul_img.png";

    /**
     * The 1100xx flags are not declared in numeric order. For example, 110015 and 110020 appear
     * before 110010. Search the whole file before taking a number.
     */
    int FLAG_USER_DOCTOR_ZIXUNJILU = 110001;
    int FLAG_USER_LONGOUT = 110002;
    int FLAG_DOC_LONGOUT = 110003;
    int FLAG_DOC_LIST_GET_AREA = 110004;
    int FLAG_DOC_LIST_GET_CITY = 110005;
    int FLAG_USERAUTHENICATION = 110006;
    int FLAG_USER_GET_KESHI = 110007;
    int FLAG_USER_GET_KESHI_TWO_LEVE = 110008;
    int FLAG_DOCTOR_SET_PHONE = 110009;
    int FLAG_DOC_LIST_GET_XIAN = 110015;
    int FLAG_DOCTOR_Edit = 110020;
    int FLAC_DOCTOR_ALTER_PRICE = 110010;


    //存储本地数据
    String TOKEN_TEXT="HUAQUEYUNYIToken";
    /**
     * Same text as IDENTITY_TEXT, so both constants name one entry, and a value written through
     * either is read back through the other.
     */
    String DEVIDENTITY_TEXT="HUAQUEYUNYIDevIdentity";
    int  FLAG_USER_SHENKE = 110011;//用户提交审和
    int  FLAG_DOCTOR_SHENKE = 110012;//医生提交审和
    int  FLAG_DOCTOR_RENZHENG = 110013;//医生提交认证
    String URI_DOCTOR_COMMENTLIST = IP_FOR_JAVA+"/api/Doctor/CommentList";        //获取医生评价列表
    /**
     * 20010 belongs to the 200xx block of list and detail flags, which runs from 20001 to 20013.
     * FLAG_ADVERT_APPCONTRACT uses 20040 in the same range.
     */
    int FLAG_DOCTOR_COMMENTLIST = 20010;
    int   FLAG_USERSIGNEDEXPIRATIONTIME = 110014;
    int   FLAG_MY_USER = 80000;//获取我的用户列表
    int   FLAG_USERWYIDSIGNEDEXPIRATIONTIME = 110016;


    //血糖仪
    String XUETANG_LIST =IP_FOR_XUETANG+ "bg/api/history?format=json";
    /**
     * Ends in a slash, so a path segment can follow directly. XUETANG_LIST above already carries a
     * format=json query, so any further parameters on it need '&'.
     */
    String NIAODAFU_LIST =IP_FOR_XUETANG+ "niaodaifu/api/history/";

    /**
     * Written as a full literal address instead of being built on a base constant, so editing
     * IP_FOR_JAVA does not affect it.
     */
    String doubi = "http://192.168.122.127:8080/api/Doctor/List";


    /**
     * Each address call has a flag in the 1015 to 1036 range. For example, FLAG_USERADDRESS_CREATE
     * is 1019 and FLAG_USERADDRESS_GETDEFAULT is 1036.
     */
    String URI_USERADDRESS_CREATE =IP_FOR_JAVA+ "Api/UserAddress/Create";//添加收货地址
    String URI_USERADDRESS_DELETE = IP_FOR_JAVA+"Api/UserAddress/Delete";//删除
    String URI_USERADDRESS_EDIT = IP_FOR_JAVA+"Api/UserAddress/Edit";//编辑收货地址
    String URI_USERADDRESS_GETDEFAULT = IP_FOR_JAVA+"Api/UserAddress/GetDefault";//获取默认收货地址
    String URI_USERADDRESS_GETLIST = IP_FOR_JAVA+"Api/UserAddress/GetList";//获取收货地址列表
    String URI_USERADDRESS_SETDEFAULT = IP_FOR_JAVA+"Api/UserAddress/SetDefault";//设置默认地址

    //======================================配置
    public String CACHE_DIR = Environment.getExternalStorageDirectory().getPath() + "/huaqueyunyi/cache";
    /**
     * CACHE_DIR and DOWNLOAD_DIR are not compile-time constants. They call
     * Environment.getExternalStorageDirectory() when the interface is first initialised, and keep
     * that result afterwards. With a storage root R they become R/huaqueyunyi/cache and
     * R/huaqueyunyi/download. They are only path strings; nothing here creates the folders.
     */
    public String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getPath() + "/huaqueyunyi/download";
    /**
     * These are constants as well, so any code that pages forward must keep its own counter seeded
     * from them. With 1-based pages of 20, page 3 would cover items 41 to 60.
     */
    public int PAGE_INDEX = 1;
    public int PAGE_SIZE = 20;


    //======================================控制器
    //======================================
    public String URI_GetImage = IP_FOR_JAVA +"Api/ImageCaptcha/GetImage";
    public String URI_ACCOUNT_FORGETPASSWORD = IP_FOR_JAVA +"Api/Account/ForgetPassword";
    public String URI_ACCOUNT_LOGIN = IP_FOR_JAVA +"Api/Account/Login";//登录
    public String URI_ACCOUNT_REGISTER = IP_FOR_JAVA +"Api/Account/Register";//注册
    public String URI_ADVERT_GETADVERTCONTENT = IP_FOR_JAVA +"Api/Advert/GetAdvertContent";//获取广告内容
    public String URI_APPLYINFO_CREATE = IP_FOR_JAVA +"Api/ApplyInfo/Create";//申请意见反馈
    public String URI_ARTICLECATEGORY_GETLIST = IP_FOR_JAVA +"Api/ArticleCategory/GetList";//文章分类
    /**
     * Ends with a slash, as URI_ARTICLELIKE_ADDORDELETE does, so whatever a caller appends becomes
     * a further path segment. URI_PRODUCTCOLLECTION_ADDORDELETE has no trailing slash.
     */
    public String URI_ARTICLECOLLECTION_ADDORDELETE = IP_FOR_JAVA +"Api/ArticleCollection/AddOrDelete/";//收藏文章
    public String URI_ARTICLECOLLECTION_DELETE = IP_FOR_JAVA +"Api/ArticleCollection/Delete";//收藏中删除文章
    public String URI_ARTICLECOLLECTION_GETLIST = IP_FOR_JAVA +"Api/ArticleCollection/GetList";//收藏的文章列表
    public String URI_ARTICLECOMMENT_CREATE = IP_FOR_JAVA +"Api/ArticleComment/Create";//文章评论
    public String URI_ARTICLECOMMENT_GETLIST = IP_FOR_JAVA +"Api/ArticleComment/GetList";//文章评论列表
    public String URI_ARTICLELIKE_ADDORDELETE = IP_FOR_JAVA +"Api/ArticleLike/AddOrDelete/";//文章点赞
    public String URI_ARTICLE_DETAILS = IP_FOR_JAVA +"Api/Article/Details";//文章详情
    public String URI_ARTICLE_GETLIST = IP_FOR_JAVA +"Api/Article/GetList";//文章列表
    public String URI_CART_CREATE = IP_FOR_JAVA +"Api/Cart/Create";//添加购物车
    public String URI_CART_DELETES = IP_FOR_JAVA +"Api/Cart/Deletes";//批量删除购物车
    public String URI_CART_EDIT = IP_FOR_JAVA +"Api/Cart/Edit";//编辑购物车
    public String URI_CART_GETLIST = IP_FOR_JAVA +"Api/Cart/GetList";//购物车列表
    public String URL_COUPONDETAIL = IP_FOR_JAVA +"/Api/Coupon/CouponDetail";//优惠卷详情
    public String URL_YOUHUI_JUAN = IP_FOR_JAVA +"/Api/Coupon/CouponList";//优惠卷列表
    public String URL_EXCHANGE_COUPON = IP_FOR_JAVA +"/Api/Coupon/ExchangeCoupon";//兑换优惠卷
    public String URL_USERCOUPONCONFIGLIST = IP_FOR_JAVA +"/Api/Coupon/UserCouponConfigList";
    public String URL_USER_COUPON_LIST = IP_FOR_JAVA +"/Api/Coupon/UserCouponList";

    public String URI_CONSULTATIONORDER_CREATEORDER = IP_FOR_JAVA +"Api/ConsultationOrder/CreateOrder";//创建咨询订单
    public String URI_DOCTOR_APPLY = IP_FOR_JAVA +"/Api/Doctor/AddDoctorAuthentication";//医生申请
    public String URI_DOCTOR_APPLY_INFO = IP_FOR_JAVA +"/Api/Doctor/AuthenticationInfo";//医生审核查看
    public String URI_DOCTOR_Edit = IP_FOR_JAVA +"/Api/Doctor/Edit";//编辑医生信息
    public String URI_FOLLOWRECORD_EDITFOLLOW = IP_FOR_JAVA +"/api/FollowRecord/EditFollow";
    public String URI_FOLLOWRECORD_FOLLOWLIST = IP_FOR_JAVA +"/api/FollowRecord/MyFollowList";
    public String URI_GUESTBOOK_CREATE = IP_FOR_JAVA +"Api/GuestBook/Create";//留言反馈
    public String URI_NOTIFICATION_LIST = IP_FOR_JAVA +"Api/Notification/GetList";//系统消息列表
    public String URI_ORDERITEMS_CREATE = IP_FOR_JAVA +"Api/OrderItemComment/Create";//订单项提交评价   （订单项评价表）
    public String URI_ORDERITEMS_GETWAITCOMMENTLIST = IP_FOR_JAVA +"Api/OrderItems/GetWaitCommentList";//订单项列表（待评价的商品）
    public String URI_ORDERITEMS_LIST = IP_FOR_JAVA +"Api/OrderItemComment/GetList";//获取订单项评价列表

    public String URI_ORDER_CANCEL = IP_FOR_JAVA +"Api/Order/Cancel";//取消订单
    public String URI_ORDER_CONFIRMRECEIPT = IP_FOR_JAVA +"Api/Order/ConfirmReceipt";//确认收货
    public String URI_ORDER_CREATE = IP_FOR_JAVA +"Api/Order/Create";//创建订单
    public String URI_ORDER_DELETE = IP_FOR_JAVA +"Api/Order/Delete";//删除订单
    public String URI_ORDER_DETAILS = IP_FOR_JAVA +"Api/Order/Details";//查看订单详情
    public String URI_ORDER_GETLIST = IP_FOR_JAVA +"Api/Order/GetList";//查看订单列表
    /**
     * The two payment-parameter paths differ only in the channel prefix, and their flags are
     * adjacent: 1038 and 1039.
     */
    public String URI_PAY_GETALIPAYPAYPARAMTER = IP_FOR_JAVA +"Api/Pay/GetAliPayParameter";//获取阿里支付参数
    public String URI_PAY_GETWXPAYPARAMTER = IP_FOR_JAVA +"Api/Pay/GetWXPayParameter";//获取微信支付参数


    String URI_PEORDER_ORDERLIST = IP_FOR_JAVA +"Api/PEOrder/OrderList";//体检订单列表
    String URI_PHYSICALEXAMINATION_CREATEPEORDER = IP_FOR_JAVA +"Api/PEOrder/CreatePEOrder";//创建体检订单
    String URI_PHYSICALEXAMINATION_DETAILS = IP_FOR_JAVA +"Api/PhysicalExamination/Details";//体检详情
    String URI_PHYSICALEXAMINATION_LIST = IP_FOR_JAVA +"Api/PhysicalExamination/List";//体检列表
    String URI_PRODUCTCATEGORY_GETLIST = IP_FOR_JAVA +"Api/ProductCategory/GetList";//商品分类列表
    String URI_PRODUCTCOLLECTION_ADDORDELETE = IP_FOR_JAVA +"Api/ProductCollection/AddOrDelete";//收藏或取消收藏商品
    String URI_PRODUCTCOLLECTION_DELETE = IP_FOR_JAVA +"Api/ProductCollection/Delete";//从商品收藏中删除商品
    String URI_PRODUCTCOLLECTION_GETLIST = IP_FOR_JAVA +"Api/ProductCollection/GetList";//商品收藏列表
    String URI_PRODUCT_DETAILS = IP_FOR_JAVA +"Api/Product/Details";//商品详情
    String URI_PRODUCT_GETLIST = IP_FOR_JAVA +"Api/Product/GetList";//商品列表
    String URI_PUBLIC_GETADPIC = IP_FOR_JAVA +"Api/Public/GetADPic";//获取广告图片
    String URI_SMS_REGISTER = IP_FOR_JAVA +"Api/Sms/Register";//用户注册发短信
    String URI_SMS_RESETPASSWORD = IP_FOR_JAVA +"Api/Sms/ResetPassword";//用户忘记密码发短信
    String URI_SMS_UPDATEPASSWORD = IP_FOR_JAVA +"Api/Sms/UpdatePassword";//用户修改密码发短信
    String URI_SMS_UPDATEPHONE = IP_FOR_JAVA +"Api/Sms/UpdatePhone";//用户修改手机发短信
    String URI_SYSAREAS_GETLIST = IP_FOR_JAVA +"Api/SysAreas/GetList";//地址列表
    String URI_USER_EDITPASSWORD = IP_FOR_JAVA +"Api/User/EditPassword";//用户修改密码
    String URI_USER_EDITPHONE = IP_FOR_JAVA +"Api/User/EditPhone";//用户修改手机号码
    String URI_USER_Edit = IP_FOR_JAVA +"Api/User/EditFamily";//编辑用户信息
    String URI_USER_USERONFO = IP_FOR_JAVA +"Api/User/UserInfo";//用户详情
    /**
     * The only URL in this interface built on IP_FOR_UPLOAD_IMAGE. Its path names a
     * Base64-to-image step, and by name it matches FLAG_UPLOAD_IMAGE (1048).
     */
    public String URI_UPLOAD_IMAGE = IP_FOR_UPLOAD_IMAGE + "UpLoadImage/Base64ToImageFromApi";

    /**
     * 积分相关的借口
     */
    public String URL_POINTS_TASK_INFO = IP_FOR_JAVA +"/Api/PointsTask/PointsTaskInfo";//每日任务
    /**
     * The points-task flags all fall in 110022 to 110033, for example FLAG_USER_SIGN_IN 110022,
     * FLAG_USER_SIGN_POINTS 110032 and FLAG_DOCTOR_SIGN_POINTS 110033.
     */
    public String URL_USER_SIGN_IN = IP_FOR_JAVA +"/Api/PointsTask/UserSignIn";//签到接口
    public String URL_USER_SIGN_POINTS = IP_FOR_JAVA +"/Api/PointsTask/UserSignPoints";//签到积分接口（签到之后，点击领取积分）
    public String URL_REGIST_POINTS = IP_FOR_JAVA +"/Api/PointsTask/RegisterPoints";//加入积分  （注册时 送积分接口）
    public String URL_MEASURED_DATA = IP_FOR_JAVA +"/Api/PointsTask/MeasuredData";//加入积分  （完成检测送，检测成功后 送积分）
    public String URL_INTEGRALSUBSIDIARY = IP_FOR_JAVA +"/Api/PointsTask/PointsBillList";//积分明细兑换
    public String URL_SIGNIN_DAYS = IP_FOR_JAVA +"/Api/PointsTask/SignInDays";//获取已签到的天数
    //============================================
    //医生端积分
    public String URL_DOCTOR_SIGN_POINTS = IP_FOR_JAVA +"/Api/PointsTask/DoctorSignPoints";//医生端签到积分接口
    //============================================

    /**
     * 积分相关的借口完成
     */

    public String URL_ADD_FAMILY = IP_FOR_JAVA +"Api/FamilyGroup/FamilyGroupAdd";



    public String URL_SELECT_FAMILY = IP_FOR_JAVA +"Api/FamilyGroup/FamilyGroupInfo";



    /**
     * 删除家人
     * */
    public String URL_FAMILYGROUPDELETE = IP_FOR_JAVA +"Api/FamilyGroup/FamilyGroupDelete";
    /**
     * 编辑家人
     * */
    public String URL_EDIT_FAMILY = IP_FOR_JAVA +"Api/FamilyGroup/FamilyGroupEdit";

    /**
     * 获取家庭组列表
     * */
    public String URL_FAMILYGROUPLIST = IP_FOR_JAVA +"API/FamilyGroup/FamilyGroupList";


    /**
     *拒绝家庭组
     * */
    String URL_REFUSE_FAMILY = IP_FOR_JAVA +"Api/FamilyGroup/FamilyGroupRefuse";
    /**
     *推送家庭组消息
     * */
    String URL_PUSH_FAMILY_MESSAGE  = IP_FOR_JAVA +"Api/FamilyGroup/FamilyGroupMessage";
    /**
     *通过手机号查看家人信息
     * */
    String URL_SELECT_FAMILY_FOR_PHONE  = IP_FOR_JAVA +"Api/User/UserInfoByPhone";


    public String H5_SINGLERANGE = IP_FOR_JAVA +"/ArticleH5/SingleRange";

    public String USERINFOBYOLDID = IP_FOR_JAVA +"/Api/User/UserInfoByOldId";
    public String USERBALANCEINFO = IP_FOR_JAVA +"/Api/User/UserBalanceInfo";
    public String USERAUTHENICATION = IP_FOR_JAVA +"Api/User/EditUserAuthenication";
    public static final String ADMIRE_OR_CANCEL_ADMIRE_DOCTOR = IP_FOR_JAVA + "Api/LikeRecord/AddOrDelete";
    public static final String APPLY_TAKE_MONEY = IP_FOR_JAVA + "Api/DoctorWithdrawalsRecord/Create";
    public static final String TAKE_MONEY_LIST = IP_FOR_JAVA + "Api/DoctorWithdrawalsRecord/getList";
    public static final String BILL_LIST = IP_FOR_JAVA + "Api/User/UserBillList";

    String URI_CUSTOMER_CUSTOMERDATABYHXNAME=IP_FOR_JAVA +"Api/Customer/CustomerDataByHXName";

    /**
     * Request flags come in several blocks: four-digit 10xx values for account, article, cart,
     * order and product calls; five-digit 200xx and 800xx values; and six-digit 1000xx and 1100xx
     * values. They are unsorted, so search for a number before reusing it.
     */
    int FLAG_ACCOUNT_FORGETPASSWORD = 1006;
    int FLAG_ACCOUNT_LOGIN = 1004;
    int FLAG_ACCOUNT_REGISTER = 1003;
    int FLAG_ADVERT_GETADVERTCONTENT = 1040;
    int FLAG_ADVERT_APPCONTRACT = 20040;
    int FLAG_APPLY_TAKE_MONEY = 80032;
    int FLAG_APPLYINFO_CREATE = 1062;
    int FLAG_ARTICLECATEGORY_GETLIST = 1010;
    int FLAG_ARTICLECOLLECTION_ADDORDELETE = 1009;
    int FLAG_ARTICLECOLLECTION_DELETE = 1032;
    int FLAG_ARTICLECOLLECTION_GETLIST = 1031;
    int FLAG_ARTICLECOMMENT_CREATE = 1012;
    int FLAG_ARTICLECOMMENT_GETLIST = 1013;
    int FLAG_ARTICLELIKE_ADDORDELETE = 1011;
    int FLAG_ARTICLE_DETAILS = 1008;

    int FLAG_UPLOAD_IMAGE = 1048;

    int FLAG_DOCTOR_APPLY = 20012;
    int FLAG_DOCTOR_APPLY_INFO = 20013;
    int FLAG_ARTICLE_GETLIST = 1007;
    int FLAG_ARTICLE_GETLIST_TV = 10070;
    int FLAG_AcceptedResumeList = 1000;
    int FLAG_BILL_LIST = 80033;
    int FLAG_CART_CREATE = 1027;
    int FLAG_CART_DELETES = 1030;
    int FLAG_CART_EDIT = 1029;
    int FLAG_CART_GETLIST = 1028;

    int FLAG_CONSULTATIONORDER_CREATEORDER = 1063;
    int FLAG_COUPONDETAIL = 110027;
    int FLAG_CUSTOMER_CUSTOMERDATABYHXNAME = 15005;
    int FLAG_GetImage = 1001;
    int FLAG_DEL_MY_PUBLISH_NEWS_LIST = 80013;
    int FLAG_DOCTOR_AND_USER_STATE = 110018;
    int FLAG_XUETANG_LIST = 90001;
    int FLAG_NIAODAFU_LIST = 90002;
    int FLAG_EDIT_DOCTOR_WORK_INFO = 80010;
    public static final int FLAG_FOLLOWRECORD_EDITFOLLOW = 20009;
    public static final int FLAG_FOLLOWRECORD_FOLLOWLIST= 20011;
    int FLAG_GET_ALL_BINGZHONG = 20001;
    int FLAG_GET_ALL_DOCTOR = 20002;
    int FLAG_GET_ALL_HOSPITAL = 20003;
    int FLAG_GET_ALL_KESHI = 20004;
    int FLAG_GET_ASK_HISTORY = 80026;
    int FLAG_GET_DEVICE_SERVER_TIME = 80023;
    int FLAG_GET_DIVICE_STATUS = 80021;
    int FLAG_DOCTOR_SIGN_POINTS = 110033;//医生端签到积分

    int FLAG_DOCTOR_ALARM_INFO =80016;
    int FLAG_GET_DOCTOR_DETAIL = 20005;
    int FLAG_GET_DOCTOR_LEAVE_MESSAGE = 80027;
    int FLAG_GET_HOME_CATEGORY = 80014;
    int FLAG_GET_HOSPITAL = 20006;
    int FLAG_GET_HOSPITAL_DETAIL = 20007;
    int FLAG_GUESTBOOK_CREATE = 1057;
    int FLAG_MEASURED_DATA = 110024;
    int FLAG_SIGNIN_DAYS = 110025;
    int FLAG_YOUHUI_JUAN = 110026;
    int FLAG_EXCHANGE_COUPON = 110028;
    int FLAG_THE_INTEGRALSUBSIDIARY = 110023;
    int FLAG_USER_SIGN_IN = 110022;//用户签到
    int FLAG_USER_SIGN_POINTS = 110032;//点击签到领取积分
    int FLAG_REGIST_POINTS = 110031;
    int FLAG_POINTS_TASK_INFO = 110030;
    int FLAG_GET_DOCTOR_WORK_INFO = 80009;
    int FLAG_GET_FEEDBACKDETAIL = 100010;
    int FLAG_GET_DEFAULT_HOSPITAL_DETAIL = 20008;


    int FLAG_GET_MY_DIVICE_LIST = 80022;

    int FLAG_GET_MY_PE_REPORT_LIST = 80028;
    int FLAG_MS_REGISTER = 1002;
    int FLAG_MYDOCTOR_LIST = 110019;
    int FLAG_NOTIFICATION_LIST = 1014;
    int FLAG_ORDERITEMS_CREATE = 1054;
    int FLAG_ORDERITEMS_GETWAITCOMMENTLIST = 1053;
    int FLAG_ORDERITEMS_LIST = 1055;
    int FLAG_ORDER_CANCEL = 1044;
    int FLAG_ORDER_CONFIRMRECEIPT = 1045;
    int FLAG_ORDER_CREATE = 1037;
    int FLAG_ORDER_DELETE = 1043;
    int FLAG_ORDER_DETAILS = 1042;
    int FLAG_ORDER_GETLIST = 1041;
    int FLAG_PAY_GETALIPAYPAYPARAMTER = 1038;
    int FLAG_PAY_GETWXPAYPARAMTER = 1039;
    int FLAG_PEORDER_ORDERLIST = 1061;
    int FLAG_PHYSICALEXAMINATION_CREATEPEORDER = 1060;
    int FLAG_PHYSICALEXAMINATION_DETAILS = 1059;
    int FLAG_PHYSICALEXAMINATION_LIST = 1058;
    int FLAG_PRODUCTCATEGORY_GETLIST = 1023;
    int FLAG_PRODUCTCOLLECTION_ADDORDELETE = 1035;
    int FLAG_PRODUCTCOLLECTION_DELETE = 1033;
    int FLAG_PRODUCTCOLLECTION_GETLIST = 1034;
    int FLAG_PRODUCT_DETAILS = 1026;
    int FLAG_PRODUCT_GETLIST = 1024;
    int FLAG_PRODUCT_GETLIST_TUIJIAN = 1025;
    int FLAG_PUBLIC_GETADPIC = 3004;
    int FLAG_PUBLISH_NEWS = 80015;
    int FLAG_SMS_RESETPASSWORD = 1005;
    int FLAG_SMS_UPDATEPASSWORD = 1046;
    int FLAG_SMS_UPDATEPHONE = 1052;
    /**
     * Their names end in AREA, CITY and PROVINCE, numbered 1022, 1021 and 1020. Only one area-list
     * path, URI_SYSAREAS_GETLIST, is defined here, so these numbers, not a URL, keep the three
     * apart.
     */
    int FLAG_SYSAREAS_GETLIST_AREA = 1022;
    int FLAG_SYSAREAS_GETLIST_CITY = 1021;
    int FLAG_SYSAREAS_GETLIST_PROVINCE = 1020;
    int FLAG_SysCity = 1056;
    int FLAG_TAKE_MONEY_LIST = 80031;
    int FLAG_USER_COUPON_LIST = 110029;
    int FLAG_USERCOUPONCONFIGLIST = 110034;
    int FLAG_USERADDRESS_CREATE = 1019;
    int FLAG_USERADDRESS_DELETE = 1017;
    int FLAG_USERADDRESS_EDIT = 1018;
    int FLAG_USERADDRESS_GETDEFAULT = 1036;
    int FLAG_USERADDRESS_GETLIST = 1015;
    int FLAG_USERADDRESS_SETDEFAULT = 1016;
    int FLAG_USER_Edit = 1049;
    int FLAG_USER_EDITPASSWORD = 1050;
    int FLAG_USER_EDITPHONE = 1051;
    int FLAG_USER_USERONFO = 1047;
    /**
     * Flags 100001 to 100009 follow the PreferenceDoctor URLs, and FLAG_GET_FEEDBACKDETAIL takes
     * the next value, 100010.
     */
    int FLAG_ADD_PREFERENCEDOCTOR = 100001;
    int FLAG_GETPREFERENCEDOCTORLIST = 100002;
    int FLAG_GPETREFERENCEDOCTORDETAIL= 100003;
    int FLAG_SAVEPREFERENCEDOCTORFEEDBACK= 100004;
    int FLAG_PREFERENCEDOCTORDELECT= 100005;
    int FLAG_DOCTORRECEIVEORDER= 100006;
    int FLAG_DOCTORRECEIVEORDERLIST= 100007;
    /**
     * Declared out of numeric order: FLAG_DOCTORCOMLETED is 100009 and FLAG_DOCTORCOMPLETED is
     * 100008. Match each to the URL with the same spelling.
     */
    int FLAG_DOCTORCOMLETED= 100009;
    int FLAG_DOCTORCOMPLETED= 100008;
    int FLAG_USERINFOBYOLDID=80035;
    int FLAG_USERBALANCEINFO=80034;
    int FLAG_GET_MY_PUBLISH_NEWS_LIST = 80012;
    int FLAG_GET_ARTICLE_DETAIL = 80011;
    //生理健康养生
    public static final int FLAG_BODY_DATA_DETAIL = 80008;
    public static final int FLAG_USER_CHECK_DB_DATA_DETAIL = 80005;
    int FLAG_DOCTOR_SEE_USER_CHECK_DATA = 80004;
    int FLAG_USER_ECG_DETAIL = 80006;
    int FLAG_USER_SPO2_DETAIL = 80007;
    int FLAG_MODIFY_USER_REMARK = 80001;
    int FLAG_GET_USER_INFO = 80002;
    int FLAG_MAKE_USER_SERVER_ORDER = 80024;
    int FLAG_LEAVE_WORD_TO_USER = 80003;
    int FLAG_GET_USER_CHECK_DATA = 80019;
    int FLAG_GET_USER_ALARM_INFO = 80025;
    int FLAG_GET_USER_CHECK_DATA_ON_ONE_DAY = 80020;
    int FLAG_ADMIRE_OR_CANCEL_ADMIRE_DOCTOR = 80029;
    int FLAG_GET_PUSH_DEVICE = 80017;
    int FLAG_GET_DOCTOR_STATUS = 80018;
    int FLAG_SIGN_DEVICE = 80030;
    /**
     * 1105555 has seven digits, so it cannot equal FLAG_USER_SHENKE (110011) or any other
     * six-digit 1100xx flag.
     */
    int FLAG_USER_SHENKE2=1105555;
    //家庭组
    int FLAG_FAMILYGROUPLIST = 110100;
    int FLAG_ADD_FAMILY = 110101;
    int FLAG_SELECT_FAMILY = 110102;
    int FLAG_EDIT_FAMILY = 110103;
    int FLAG_PUSH_FAMILY_MESSAGE = 110104;
    int FLAG_SELECT_FAMILY_FOR_PHONE = 110105;
    int FLAG_REFUSE_FAMILY = 110106;
    int FLAG_EDITESSENTIALUSER = 110108;
    int FLAG_FAMILYGROUPDELETE = 110109;
    int FLAG_EDITOTHERUSER = 110060;
    /**
     * All three are plain strings whose text is the same as their constant names.
     */
    String JUESE="JUESE";
    String JUESE_DOCTOR="JUESE_DOCTOR";
    String JUESE_USER="JUESE_USER";

    public static final String CITY_LIST="CityList";
    public static final String USERSIGNEDEXPIRATIONTIME =IP_FOR_JAVA+ "Api/User/UserSignedExpirationTime";
    public static final String IS_BUY_SERVER = "IsBuyServer";

    /**
     * The health-file flags below run downward from 110056 to 110039 in declaration order. The
     * exception is 110040, which is declared before 110041.
     */
    public static final int FLAG_USERHEBASEINFO = 110056;

    public static final int FLAG_USERHEALTHFILEINFO = 110055;//获取既往史

    public static final int FLAG_NAME_OF_DISABILITY = 110053;//残疾状况

    public static final int FLAG_THE_NAME_OF_THE_DISEASE = 110052;//疾病名称

    public static final int FLAG_SLEEP = 110051;//睡眠情况

    public static final int FLAG_EATING_HABITS= 110050;//饮食习惯

    public static final int FLAG_EXERCISE_TIME= 110049;//锻炼时间

    public static final int FLAG_EXERCISE_SITUATION= 110048;//是否坚持锻炼

    public static final int FLAG_CAPACITY_FOR_LIQUOR= 110047;//饮酒量

    public static final int FLAG_DRINKING_TYPE= 110046;//饮酒

    public static final int FLAG_SMOKING= 110045;//抽烟

    public static final int FLAG_HISTORY_OF_DRUG_ALLERGY = 110044;//药物过敏史

    public static final int FLAG_SPECIAL_POPULATION = 110043;//特殊人群

    public static final int FLAG_TYPES_OF_MEDICAL_EXPENSES = 110042;//医疗费用类型

    public static final int FLAG_LEVEL_OF_EDUCATION = 110040;//教育水平

    public static final int FLAG_WORK = 110041;//职业

    public static final int FLAG_NATIONAL= 110039;//民族


    /**
     * 键值相关*/
    public final static String HX_NAME = "HXName";
    /**
     * HX_NAME's text, HXName, is the same as the suffix of the URI_CUSTOMER_CUSTOMERDATABYHXNAME
     * path.
     */
    public final static String HX_PWD = "HXPwd";

}
