/*
 * Declares the app's custom JPush message permission name as a constant.
 */
package com.welnoren.wawaji;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.welnoren.dolltwo.permission.JPUSH_MESSAGE";
  }
}
