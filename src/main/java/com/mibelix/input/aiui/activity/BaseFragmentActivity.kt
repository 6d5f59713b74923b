/*
 * Hosts a single fragment in a container: subclasses supply the fragment, its tag and the
 * container id, and initView either reuses the fragment registered under that tag or adds a new
 * one.
 */
package com.mibelix.input.aiui.activity

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragmentActivity<T : ViewBinding> : BaseVBActivity<T>() {

    private var currentFragment: Fragment? = null

    override fun initView() {
        val fragmentTag = getFragmentTag()
        // Looking up by tag first keeps a fragment the manager already restored, so none is added
        // twice.
        currentFragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (null == currentFragment) {
            currentFragment = createFragment()
            supportFragmentManager.beginTransaction().add(getContainerId(), currentFragment!!, fragmentTag).commit()
        }
    }

    abstract fun createFragment(): Fragment
    abstract fun getFragmentTag(): String
    abstract fun getContainerId(): Int


    protected fun getCurrentFragment(): Fragment? {
        return currentFragment
    }

    protected fun setCurrentFragment(currentFragment: Fragment?) {
        this.currentFragment = currentFragment
    }
}
