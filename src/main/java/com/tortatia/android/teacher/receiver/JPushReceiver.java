/*
 * Logs every extra of each incoming push broadcast. When the action is a notification being
 * opened, it reads the "url" field from the JSON extra and hands it, with the context, to
 * QinTongRouter.
 */
package com.tortatia.android.teacher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.tortatia.android.teacher.http.QinTongRouter;
import com.zero.commonLibrary.log.Logger;

import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

  private Logger logger = Logger.getLogger(JPushReceiver.class);

  @Override public void onReceive(Context context, Intent intent) {
    Bundle bundle = intent.getExtras();
    logger.i("onReceive>>>>>>>>>begin");
    for (String key : bundle.keySet()) {
      Object value = bundle.get(key);
      logger.i("onReceive--key:" + key + "----->" + value);
    }
    logger.i("onReceive<<<<<<<<<end");
    if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_OPENED)) {
      String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
      try {
        // If the extra is missing or is not a JSON object, this constructor throws and the catch
        // below only prints the trace, so nothing is routed. An absent "url" key does not throw,
        // because optString returns a default.
        JSONObject extraJson = new JSONObject(extra);
        String url = extraJson.optString("url");
        QinTongRouter.router(context, url);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
