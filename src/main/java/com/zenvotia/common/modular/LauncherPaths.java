package com.zenvotia.common.modular;

/**
 * 启动器的标记接口：各模块页面的路由路径写在各启动器中
 */
public interface LauncherPaths {
}
