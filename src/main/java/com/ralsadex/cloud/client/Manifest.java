/*
 * Holds the custom JPush message permission name as a constant.
 */
package com.ralsadex.cloud.client;

public final class  Manifest{

  public  Manifest(){        }

  public static final class permission{

    public permission(){}
    public static final String JPUSH_MESSAGE = "com.ralsadex.cloud.client.permission.JPUSH_MESSAGE";
  }
}
