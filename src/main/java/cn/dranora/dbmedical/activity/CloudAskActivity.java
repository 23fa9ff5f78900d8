/*
 * Shows the recent-contacts list as the cloud consultation screen and adjusts its title and
 * empty-list hint to the stored role. On create it reads the role and user id from mUserInfo and
 * writes the user id as UTF-8 text into the app-private file "demouser.text". It then sets the
 * role-specific title and hint.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;

import cn.dranora.dbmedical.R;

import com.netease.nim.uikit.business.recent.RecentContactsFragment;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class CloudAskActivity extends BaseActivity {

    public static String CUSTOM_BROAD_CAST_ACTION = "com.sampleuser.broadcast_user.CUSTOMBROADCAST";
    String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 云问诊页面
         *
         */
        setContentView(R.layout.activity_cloud_ask);

        // The fragment is declared in the layout, so this lookup only works after setContentView;
        // if it is absent, the later setEmptyHint calls throw.
        RecentContactsFragment fragment = (RecentContactsFragment) getSupportFragmentManager().findFragmentById(R.id.recent_contacts_fragment);

        String type = mUserInfo.read("JUESE");
        mUserInfo.read("name");
        String uid = mUserInfo.read("user_id");
        try{
            // MODE_PRIVATE replaces the file's contents on every visit, so it holds only the
            // latest user id.
            FileOutputStream fos = openFileOutput("demouser.text", MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fos, "utf-8");
            osw.write(uid);
            osw.flush();
            fos.flush();
            osw.close();
            fos.close();

        }catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // A role other than these two leaves the fragment's default hint and no title set here.
        if ("JUESE_USER".equals(type)) {
            fragment.setEmptyHint("还没有咨询，快去咨询一声吧！");
            setActionBar("云咨询");
        } else if ("JUESE_DOCTOR".equals(type)){
            setActionBar("云问诊");
            fragment.setEmptyHint("还没有用户咨询您哦！");
        }


    }




}
