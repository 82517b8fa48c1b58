package com.zenvotia.common.modular.provider.iprovider;

/**
 * 微信分享服务，路径 ProviderPaths.SHARE_PROVIDER
 */
public interface IWXShareProvider extends IBaseProvider {
}
