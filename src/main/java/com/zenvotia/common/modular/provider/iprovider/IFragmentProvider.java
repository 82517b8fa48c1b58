/*
 * Provider whose newInstance builds a Fragment from arbitrary, untyped arguments.
 */
package com.zenvotia.common.modular.provider.iprovider;

import androidx.fragment.app.Fragment;

public interface IFragmentProvider extends IBaseProvider {

    Fragment newInstance(Object...args);
}
