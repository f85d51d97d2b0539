package com.tortatia.android.teacher;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  /**
   * The permission name is prefixed with the application id, keeping it distinct per app.
   */
  public static final class permission {
    /**
     * <P>Type: java.lang.String</P>
     */
    public static final String JPUSH_MESSAGE="com.tortatia.android.teacher.permission.JPUSH_MESSAGE";
  }
}
