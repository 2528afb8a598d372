/*
 * Empty abstract base that all app fragments extend to share BaseFragment.
 */
package com.valretor.adt.base;

import cn.selrizo.commonlibrary.fragment.BaseFragment;

public abstract class BaseAdtFragment extends BaseFragment {
}
