package com.zenvotia.common.modular.provider.iprovider;

/**
 * 统计上报服务，路径 ProviderPaths.REPORT_PROVIDER
 */
public interface IReportProvider extends IBaseProvider {
}
