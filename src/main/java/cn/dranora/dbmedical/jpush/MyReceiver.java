package cn.dranora.dbmedical.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.dranora.commonlibrary.utils.ParamtersCommon;
import cn.dranora.dbmedical.activity.FamilyMemberActivity;
import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JPush receiver: a custom message or an opened notification. Its extra (EXTRA_EXTRA) is a JSON object whose "Type"
 * is a push code of ParamtersCommon. A family request (familyadd) carries TrueName, UserID, FamilyRelation and
 * FamilyID and opens FamilyMemberActivity, which asks to accept or refuse. Other codes have no screen here.
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action) && !JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            return;
        }
        String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (extra == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(extra);
            if (json.optInt("Type") == ParamtersCommon.familyadd) {
                Intent i = new Intent(context, FamilyMemberActivity.class);
                i.putExtra("Ispush", 1);
                i.putExtra("data", extra);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } catch (JSONException e) {
            Log.e(TAG, "onReceive: " + extra, e);
        }
    }
}
