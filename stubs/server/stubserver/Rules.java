package stubserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the backend stand-in: the paths whose table or action differs from {@code /Api/<Table>/<Action>}.
 * Each line: {@code Path Table action ops...}; actions list, detail, create, edit, save (edit or create),
 * delete, toggle:Flag:Count; ops as in {@link StubServer#generic}. A path ending in * matches by prefix.
 */
final class Rules {
    static final String[] LINES = {
            "Advert/GetAdvertContent Advert list",
            "Public/GetADPic Advert detail Code=Launch",
            "Public/DictList Dict list ID>GroupID",
            "Public/DepartmentList Department list ID>HospitalID",
            "Public/GetPlatformDepartmentByParentID KeShi list",
            "SysAreas/GetCityList SysAreas list ParentID=[1,2,3]",
            "Hospital/RecommendDetails Hospital detail IsRecommend=1",
            "Doctor/CommentList DoctorComment list ID>DoctorID",
            "Doctor/Edit Doctor edit @ID=DoctorID Avatar>ThumbImgUrl Profile>Abstract",
            "Doctor/ModifyDoctorPrice Doctor edit @ID=DoctorID DoctorID>",
            "Doctor/ModifyDoctorIsDisplayPhone Doctor edit @ID=DoctorID DoctorID>",
            "Doctor/ModifyUserRemark Users edit Code>Remark",
            "Doctor/MyUserList Users list @SignDoctorID=DoctorID",
            "Doctor/CreateArticle Article create @DoctorID ChannelID=2 IsRecommend=0 +CreateUserName=TrueName +CreateUserAvatar=Avatar",
            "Doctor/GetMyList Article list @DoctorID",
            "Doctor/DeleteArticle Article delete @DoctorID",
            "Doctor/AuthenticationInfo Attestation detail Type=2",
            "Doctor/AddDoctorAuthentication Attestation save ID>IdentityCard Type=2 ^Status=0 ^StatusText=审核中",
            "User/EditUserAuthenication Attestation save ID> Type=1 ^Status=0 ^StatusText=审核中",
            "User/GetUserAttestationStatus Attestation detail ID>Type !Status=3",
            "User/UserInfo Users detail @UserID",
            "User/EditFamily Users edit @UserID",
            "User/UserInfoById Users detail ID>UserID",
            "User/UserInfoByOldId Users detail",
            "User/MyDoctorList Doctor list @ID=SignDoctorID",
            "User/UserBillList UserBill list",
            "User/UserBalanceInfo Balance detail",
            "ArticleCollection/AddOrDelete Article toggle:IsCollection:CollectNumber",
            "ArticleCollection/GetList Article list IsCollection=1",
            "ArticleCollection/Delete Article edit IsCollection=0",
            "ArticleLike/AddOrDelete Article toggle:IsLike:LikeNumber",
            "ArticleComment/Create ArticleComment create Content>CommentContent +NickName=TrueName +UserAvatar=Avatar",
            "LikeRecord/AddOrDelete Doctor toggle:IsLike:LikedCount Code>",
            "ProductCollection/AddOrDelete Product toggle:IsCollection:CollectNumber",
            "ProductCollection/GetList Product list IsCollection=1",
            "ProductCollection/Delete Product edit IsCollection=0",
            "Product/GetPushDevice Product detail IsPush=1",
            "Cart/Deletes Cart delete CartIDs>CartID",
            "Order/Cancel Order edit ?Status=0 Status=4 StatusText=已取消",
            "Order/ConfirmReceipt Order edit ?Status=2 Status=3 StatusText=待评价",
            "OrderItemComment/GetList ProductComment list",
            "Coupon/UserCouponList UserCoupon list ID>Status",
            "Coupon/UserCouponConfigList UserCoupon list ID>UseUsingRange Status=0",
            "PointsTask/PointsBillList Integral list",
            "DoctorScheduling/List DoctorScheduling list @DoctorID",
            "LeaveMessage/Create LeaveMessage create +SendUserID=UserID +SendUserName=TrueName +DoctorID",
            "LeaveMessage/ReceiveList LeaveMessage list @ReceiveUserID=UserID",
            "UserAddress/GetDefault UserAddress detail IsDefault=1",
            "UserDeviceReplace/DeviceStatus UserDeviceReplace detail",
            "UserDeviceReplace/Create UserDeviceReplace create +ExpirationTime=SignedExpirationTime +SignedExpirationTime=SignedExpirationTime",
            "UserHealthFile/UserHealthFileEnum HealthEnum list ID>EnumType",
            "UserHealthFile/Edit* UserHealthFile save",
            "FamilyGroup/FamilyGroupMessage FamilyRequest create ID>FamilyUserID +UserID=UserID +TrueName=TrueName",
            "PreferenceDoctor/GetPreferenceDoctorDetail PreferenceDoctor detail *",
            "PreferenceDoctor/GetReceiveOrderList PreferenceDoctor list * PaymentStatus=1 Status=1",
            "PreferenceDoctor/GetDoctorPreferenceOrderList PreferenceDoctor list * @DoctorID",
            "PreferenceDoctor/DoctorReceiveOrder PreferenceDoctor edit * ?Status=1 Status=2 StatusText=咨询中 +DoctorName=TrueName +DoctorAvatar=Avatar",
            "PreferenceDoctor/SavePreferenceDoctorFeedback Feedback create +UserName=TrueName +UserAvatar=Avatar",
            "PreferenceDoctor/GetFeedbackDetail Feedback list ID>PreferenceID",
    };
    private static final Map<String, String[]> BY_PATH = new HashMap<>();

    static {
        for (String l : LINES) {
            String[] p = l.split(" +");
            BY_PATH.put(p[0].toLowerCase(), p);
        }
    }

    static String[] find(String path) {
        String[] r = BY_PATH.get(path);
        if (r != null) return r;
        for (Map.Entry<String, String[]> e : BY_PATH.entrySet())
            if (e.getKey().endsWith("*") && path.startsWith(e.getKey().substring(0, e.getKey().length() - 1))) return e.getValue();
        return null;
    }

    private Rules() {
    }
}
