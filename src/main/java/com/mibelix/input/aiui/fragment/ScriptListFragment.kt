/*
 * Screen that fetches a list of ScriptInfo entries through ChatApi and shows them in a
 * RecyclerView. onBindingReady sets the title and back button, then starts loadScripts; on success
 * the JSON "list" field is parsed into scripts, and setupRecyclerView hands that list to the
 * adapter and attaches the adapter and layout manager. The adapter is created lazily on first use.
 */
package com.mibelix.input.aiui.fragment

import androidx.recyclerview.widget.GridLayoutManager
import app.callback.TextCallback
import com.mibelix.input.aiui.adapter.rv.ScriptStageAdapter
import com.mibelix.input.network.ChatApi
import com.mibelix.input.network.bean.ScriptInfo
import com.mibelix.input.utils.GsonUtils
import com.mibelix.input.utils.StringUtil
import org.json.JSONException
import org.json.JSONObject
import ui.binding2.RusticLoveBinding

class ScriptListFragment : BaseBindingFragment<RusticLoveBinding>() {
    val adapter: ScriptStageAdapter by lazy { ScriptStageAdapter() }
    var scripts: List<ScriptInfo> = ArrayList<ScriptInfo>()

    override fun onBindingReady() {
        binding.includeTitle.titleTv.text = "聊天话术"

        setStatusBarDark(binding.includeTitle.titleLayout)
        binding.includeTitle.backIv.setOnClickListener {
            requireActivity().finish()
        }
        loadScripts()
    }

    /**
     * 加载数据
     */
    private fun loadScripts() {
        // The request body is an empty map serialized to JSON, sent with the request code "1146".
        val map = HashMap<String, Any>()
        ChatApi.sendChatApi(
            requireContext(),
            "1146",
            GsonUtils.beanToJson(map),
            object : TextCallback {
                override fun onFailed(errorCode: String?, message: String?) {
                    showToastText("获取数据失败")
                }

                override fun onSuccess(response: String?) {
                    // The reply can arrive after the fragment's view is gone; returning early
                    // keeps binding and requireActivity from being used then.
                    if (view == null || !isAdded) return
                    // An empty or null response does nothing: no list is shown and no message
                    // appears.
                    if (!StringUtil.isEmpty(response)) {
                        try {
                            val resJson = JSONObject(response)
                            // Expects a top-level "list" string; if it is missing the failure
                            // message is shown.
                            scripts = GsonUtils.jsonToList(
                                resJson.getString("list"),
                                ScriptInfo::class.java
                            )
                            setupRecyclerView()
                        } catch (e: JSONException) {
                            showToastText("获取数据失败")
                        }
                    }
                }
            })
    }

    private fun setupRecyclerView() {
        adapter.submitList(scripts)
        binding.chatScriptRv.setAdapter(adapter)
        // Adapter and layout manager are set again on every successful load; a span count of 1
        // lays the items out as a single column.
        binding.chatScriptRv.setLayoutManager(GridLayoutManager(requireActivity(), 1))
    }
}
