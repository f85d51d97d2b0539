/*
 * Static helpers for starting activities and swapping fragments. Some overloads start a given
 * Activity class directly. Others start FragmentActivity with a FragmentType value under the
 * "jump_fragment" extra and can copy every entry of a ParameterUtils map into the intent. The
 * for-result variants cast the context to Activity.
 */
package com.tortatia.android.teacher.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.tortatia.android.teacher.activity.FragmentActivity;
import com.tortatia.android.teacher.constants.FragmentType;
import com.zero.commonLibrary.util.ParameterUtils;

import java.io.Serializable;

public class ActivityUtils {

  /**
   * 跳转页面，单个Activity的跳转
   *
   * @param context 上下文对象
   * @param cls 要跳转到的Activity，字节码对象
   */
  public static void jump(Context context, Class cls) {

    Intent intent = new Intent(context, cls);
    context.startActivity(intent);
  }

  /**
   * 用作于startActivityForResult 跳转页面，单个Activity的跳转
   *
   * @param context 上下文对象
   * @param cls 要跳转到的Activity，字节码对象
   * @param requestCode 跳转的请求码
   */
  public static void jump(Context context, Class cls, int requestCode) {
    Intent intent = new Intent(context, cls);
    ((Activity) context).startActivityForResult(intent, requestCode);
  }

  /**
   * 使用FragmentActivity跳转到指定Activity
   *
   * @param fragmentType 要跳转到的Activity 枚举标识
   */
  public static void jump(Context context, @FragmentType.Type int fragmentType) {

    Intent intent = new Intent(context, FragmentActivity.class);
    intent.putExtra("jump_fragment", fragmentType);
    context.startActivity(intent);
  }

  /**
   * 替换Fragment
   *
   * @param manager FragmentManager
   * @param fragment Fragment
   * @param containerViewId ContainerViewId
   */
  public static void addFragment(FragmentManager manager, Fragment fragment, int containerViewId) {

    // replace removes any fragment already in the container, so only the new one remains. commit
    // schedules the transaction instead of running it at once, and no back-stack entry is added.
    manager.beginTransaction().replace(containerViewId, fragment).commit();
  }

  /**
   * 使用FragmentActivity跳转到指定Activity
   *
   * @param fragmentType 要跳转到的Activity 枚举标识
   */
  public static void jump(Context context, @FragmentType.Type int fragmentType,
      ParameterUtils parameterUtils) {

    Intent intent = new Intent(context, FragmentActivity.class);
    intent.putExtra("jump_fragment", fragmentType);
    // A null ParameterUtils or map sends only the fragment type. Each value is cast to
    // Serializable so the putExtra(String, Serializable) overload is chosen, and a
    // non-Serializable value throws ClassCastException here. A map key "jump_fragment" would
    // overwrite the type set above.
    if (parameterUtils != null && parameterUtils.getMap() != null) {
      for (String key : parameterUtils.getMap().keySet()) {
        intent.putExtra(key, (Serializable) parameterUtils.getMap().get(key));
      }
    }

    context.startActivity(intent);
  }

  public static void jump4Result(Context context, @FragmentType.Type int fragmentType,
      int requestCode, ParameterUtils parameterUtils) {

    Intent intent = new Intent(context, FragmentActivity.class);
    intent.putExtra("jump_fragment", fragmentType);
    // Copies extras the same way as jump; the Activity cast below adds the requirement that the
    // context be an Activity.
    if (parameterUtils != null && parameterUtils.getMap() != null) {
      for (String key : parameterUtils.getMap().keySet()) {
        intent.putExtra(key, (Serializable) parameterUtils.getMap().get(key));
      }
    }
    ((Activity) context).startActivityForResult(intent, requestCode);
  }

  /**
   * 获取根布局
   */
  public static View getContentView(Activity activity) {

    // android.R.id.content is the frame that holds the layout set with setContentView. Its first
    // child is that layout's root, or null if no content has been set.
    return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }
}
