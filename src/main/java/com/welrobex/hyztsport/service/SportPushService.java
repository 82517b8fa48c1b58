/*
 * Extends JPush's JCommonService and adds no members of its own.
 */
package com.welrobex.hyztsport.service;

import cn.jpush.android.service.JCommonService;

public class SportPushService extends JCommonService {




}
