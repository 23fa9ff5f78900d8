/*
 * Holds permission names as string constants: the platform flashlight permission plus custom
 * permissions scoped to this application ID for push and message delivery.
 */
package cn.dranora.dbmedical;

public final class Manifest {
  public static final class permission {
    public static final String FLASHLIGHT="android.permission.FLASHLIGHT";
    /**
     * 极光推送自定义权限广播
     */
    public static final String JPUSH_MESSAGE="cn.dranora.dbmedical.permission.JPUSH_MESSAGE";
    /**
     * 小米推送自定义权限
     */
    public static final String MIPUSH_RECEIVE="cn.dranora.dbmedical.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG="cn.dranora.dbmedical.permission.RECEIVE_MSG";
  }
}
