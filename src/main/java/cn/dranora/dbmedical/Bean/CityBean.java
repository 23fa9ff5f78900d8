/*
 * Holds a named entry with two string IDs and a pinyin key. When no key was set, getPinyi derives
 * one from the name on every call.
 */
package cn.dranora.dbmedical.Bean;

import android.text.TextUtils;

import cn.dranora.commonlibrary.bean.BaseBean;
import cn.dranora.dbmedical.util.PingYinUtil;

public class CityBean extends BaseBean{
    private String ID;
  private String Name;
  private String SingleNodeCityID;


    /**
     * Leaves both IDs null; only the name and the pinyin key are set.
     */
    public CityBean(String name, String pinyi) {
        Name = name;
        this.pinyi = pinyi;
    }

    public CityBean(){
    }

    /**
     * This field is public, so a direct read skips the fallback in getPinyi and may see null or an
     * empty string. Read it through the getter when the derived value is wanted.
     */
    public String pinyi;
    public String getPinyi() {
        // falls back to the pinyin of the name without storing it
        return TextUtils.isEmpty(pinyi) ? PingYinUtil.getPingYin(Name) : pinyi;
    }
    public void setPinyi(String pinyi) {
        this.pinyi = pinyi;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSingleNodeCityID() {
        return SingleNodeCityID;
    }

    public void setSingleNodeCityID(String singleNodeCityID) {
        SingleNodeCityID = singleNodeCityID;
    }
}
