/*
 * Route path strings for the share, report and token providers.
 */
package com.zenvotia.common.modular.provider;

public interface ProviderPaths {

    String SHARE_PROVIDER = "/share/provider/main";

    String REPORT_PROVIDER = "/report/provider/main";

    String TOKEN_PROVIDER = "/token/provider/main";
}
