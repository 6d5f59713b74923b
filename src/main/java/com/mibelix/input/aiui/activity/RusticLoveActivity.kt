/*
 * Hosts a ScriptListFragment in content_fl under the tag "RusticLoveFragment", so
 * BaseFragmentActivity reuses an existing instance instead of adding another.
 */
package com.mibelix.input.aiui.activity

import androidx.fragment.app.Fragment
import com.mibelix.input.R
import com.mibelix.input.aiui.fragment.ScriptListFragment
import ui.binding2.FragmentContainerBinding

class RusticLoveActivity : BaseFragmentActivity<FragmentContainerBinding>() {

    override fun createFragment(): Fragment {
        return ScriptListFragment()
    }

    override fun getFragmentTag(): String {
        return "RusticLoveFragment"
    }

    override fun getContainerId(): Int {
        return R.id.content_fl
    }
}
