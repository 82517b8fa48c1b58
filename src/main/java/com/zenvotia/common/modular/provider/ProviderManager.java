/*
 * Holds one lazily created instance whose three provider fields are filled by ARouter injection in
 * the constructor; the getters return whatever was injected.
 */
package com.zenvotia.common.modular.provider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvotia.common.modular.provider.iprovider.IReportProvider;
import com.zenvotia.common.modular.provider.iprovider.ITokenProvider;
import com.zenvotia.common.modular.provider.iprovider.IWXShareProvider;

public class ProviderManager {

    /**
     * Filled by ARouter according to the declared field type.
     */
    @Autowired
    IWXShareProvider wxShareProvider;

    @Autowired
    IReportProvider reportProvider;

    @Autowired
    ITokenProvider tokenProvider;

    /**
     * Injection runs once, when getInstance first loads the holder class; the fields are not
     * re-injected afterwards.
     */
    ProviderManager() {
        ARouter.getInstance().inject(this);
    }

    public static ProviderManager getInstance() {
        return ProviderManagerHolder.instance;
    }

    private static final class ProviderManagerHolder {
        private static final ProviderManager instance = new ProviderManager();
    }

    public IWXShareProvider getWXShareProvider() {
        return wxShareProvider;
    }

    public IReportProvider getReportProvider() {
        return reportProvider;
    }

    public ITokenProvider getTokenProvider() {
        return tokenProvider;
    }
}
