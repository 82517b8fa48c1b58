/*
 * Keeps a process-wide set of module name strings. Callers register names with addModule and query
 * them with hasModule, which also shows a toast naming the module when it is absent.
 */
package com.zenvotia.common.modular;

import com.zenvotia.common.utils.SdToast;

import java.util.HashSet;
import java.util.Set;

public class ModuleManager {

    /**
     * Holds the registered names; adding the same name twice leaves a single entry.
     */
    private Set<String> moduleSet = new HashSet<>();

    private ModuleManager() {

    }

    public static ModuleManager getInstance() {
        return ModuleManagerHolder.instance;
    }

    private static class ModuleManagerHolder {
        private static final ModuleManager instance = new ModuleManager();
    }

    public boolean hasModule(String mod) {
        boolean has = moduleSet.contains(mod);
        if (!has) {
            SdToast.showNormal(mod + "没有加载");
        }
        return has;
    }

    public void addModule(String mod) {
        moduleSet.add(mod);
    }

    public static final String LoginModule = "LoginModule";
    public static final String WebModule = "WebViewModule";
}
