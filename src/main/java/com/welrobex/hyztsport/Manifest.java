package com.welrobex.hyztsport;

public final class Manifest {

  public static final class permission {
    public static final String PROCESS_PUSH_MSG = "com.welrobex.hyztsport.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.welrobex.hyztsport.permission.PUSH_PROVIDER";
    /**
     * 极光推送
     */
    public static final String JPUSH_MESSAGE = "com.welrobex.hyztsport.permission.JPUSH_MESSAGE";
    /**
     * 小米推送
     */
    public static final String MIPUSH_RECEIVE = "com.welrobex.hyztsport.permission.MIPUSH_RECEIVE";
    public static final String PUSH_WRITE_PROVIDER = "com.welrobex.hyztsport.permission.PUSH_WRITE_PROVIDER";
  }
}
