package com.zenvotia.common.modular.provider.iprovider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 各模块对外服务的基类，由 ARouter 按路径找到实现
 */
public interface IBaseProvider extends IProvider {
}
