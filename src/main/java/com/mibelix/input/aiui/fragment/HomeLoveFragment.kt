/*
 * Builds the home screen and sends the user from it to other activities, using loaded data and
 * stored preferences. When the binding is ready it starts three independent loads: tools, chat
 * scripts and courses. Their results land in fields that later code reads: toolsList feeds
 * openToolByName, courseAdapter feeds CourseItemClickListener, and scriptInfos feeds
 * setupScriptAdapter. Click handlers are gated either on a logged-in user or on an empty
 * "protectionMinors" preference. It also observes the stored personality types and, when they are
 * missing or outdated, downloads them into the database and records the version.
 */
package com.mibelix.input.aiui.fragment

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ui.binding2.FragmentHome2Binding
import app.callback.DataCallback
import app.callback.TextCallback
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import com.mibelix.input.aiui.activity.MainActivity
import com.mibelix.input.aiui.activity.RelationshipCourseActivity
import com.mibelix.input.aiui.activity.RelationshipCourseInfoActivity
import com.mibelix.input.aiui.activity.RusticLoveActivity
import com.mibelix.input.aiui.activity.SpeechGeneratorTabActivity
import com.mibelix.input.aiui.activity.main.ChatActivity
import com.mibelix.input.aiui.activity.main.EmotionalMentorChatActivity
import com.mibelix.input.aiui.activity.main.LoveKeyboardActivity
import com.mibelix.input.aiui.activity.main.MyKeyboardActivity
import com.mibelix.input.aiui.activity.mine.VipCenterActivity
import com.mibelix.input.aiui.adapter.rv.CourseAdapter
import com.mibelix.input.aiui.adapter.rv.ScriptStageAdapter
import com.mibelix.input.aiui.dialog.AppDialogs
import com.mibelix.input.aiui.dialog.CommonTipsDialog
import com.mibelix.input.db.AppDatabase
import com.mibelix.input.manager.ConfigManager
import com.mibelix.input.manager.DataManager
import com.mibelix.input.manager.UserInfo
import com.mibelix.input.network.ChatApi
import com.mibelix.input.network.bean.BaseNetBean
import com.mibelix.input.network.bean.CourseBean
import com.mibelix.input.network.bean.PersonalTypeTable
import com.mibelix.input.network.bean.PersonalityTypeInfo
import com.mibelix.input.network.bean.ScriptInfo
import com.mibelix.input.network.bean.ToolsBean
import com.mibelix.input.utils.GsonUtils
import com.mibelix.input.utils.InputMethodUtils
import com.mibelix.input.utils.SPUtils
import com.mibelix.input.utils.StringUtil
import com.mibelix.input.utils.Utils
import log.Logger
import org.json.JSONException
import org.json.JSONObject

class HomeLoveFragment : BaseBindingFragment<FragmentHome2Binding>() {

    /**
     * Set only by loadTools when it gets a non-empty list, so it stays null until then and after a
     * failed load.
     */
    var toolsList: List<ToolsBean>? = null
    /**
     * A new adapter is built on each successful course response; the item click listener reads
     * clicked items back from it.
     */
    var courseAdapter: CourseAdapter? = null
    var scriptAdapter: ScriptStageAdapter? = null
    /**
     * Replaced in loadScriptList by the trimmed server list before setupScriptAdapter submits it.
     */
    var scriptInfos: MutableList<ScriptInfo> = ArrayList()
    /**
     * Taken from the nested data.list of the course response, so it becomes null when the response
     * has no data.
     */
    var courses: MutableList<CourseBean>? = ArrayList()

    /**
     * The loads are only started here and finish asynchronously, so the click handlers may run
     * before toolsList or the adapters are set.
     */
    override fun onBindingReady() {
        setStatusBarDark(binding.titleIv)
        loadTools()
        loadScriptList()
        loadCourses()
        Utils.setAnimation(binding.openInputMethod)
        setClickListeners()
        // The observer is tied to the activity's lifecycle, not the fragment view's, and gets the
        // current table contents on each callback.
        AppDatabase.getHistoryDao().getAllTypes()
            .observe(
                requireActivity(),
                Observer<List<PersonalTypeTable>> { personalTypeTables: List<PersonalTypeTable>? ->
                    // Reload personality data when nothing is stored locally or the stored version is outdated
                    val isOldPerson = SPUtils.getPersonalNum() < ConfigManager.getInstance()
                        .getPersonalVersionNumber()
                    // loadPersonalityInfo stores the version only after inserting rows, so once it
                    // succeeds this condition no longer holds.
                    if (personalTypeTables == null || personalTypeTables.isEmpty() || isOldPerson) {
                        Logger.warn("HomeLoveFragment", "personalTypeTables is null ")
                        loadPersonalityInfo()
                    }
                })
        startAnimations()

    }

    /**
     * Login-gated handlers call Utils.goLogin and return early; the other gated handlers check the
     * "protectionMinors" preference instead.
     */
    private fun setClickListeners() {
        binding.apply {
            characterSettingIv.setOnClickListener {
                val intent = Intent(requireActivity(), MainActivity::class.java)
                // MainActivity receives index 1 as an int extra.
                intent.putExtra("index", 1)
                startActivity(intent)
            }

            speechGeneratorIv.setOnClickListener {
                // Any non-empty stored value blocks the feature; a missing or empty value lets it
                // open.
                if (StringUtil.isEmpty(SPUtils.get("protectionMinors", "") as String?)) {
                    startActivity(Intent(requireActivity(), SpeechGeneratorTabActivity::class.java))
                } else {
                    // Both listener methods are empty, so the dialog only shows the message and
                    // never opens the screen.
                    AppDialogs.showMessageWithListener(requireActivity(), object : CommonTipsDialog.OnTipsActionListener {
                        override fun onConfirm() {
                        }

                        override fun onCancel() {
                        }
                    }, "青少年保护模式下该功能不能使用。如果您是家长，可通过【我的-设置】页面关闭青少年保护模式。")
                }
            }

            // Depends on loadTools having finished; before that, openToolByName only shows the
            // error toast.
            loveSkillsIv.setOnClickListener {
                if (StringUtil.isEmpty(SPUtils.get("protectionMinors", "") as String?)) {
                    openToolByName("恋爱技巧")
                } else {
                    AppDialogs.showMessageWithListener(requireActivity(), object : CommonTipsDialog.OnTipsActionListener {
                        override fun onConfirm() {
                        }

                        override fun onCancel() {
                        }
                    }, "青少年保护模式下该功能不能使用。如果您是家长，可通过【我的-设置】页面关闭青少年保护模式。")
                }
            }

            openInputMethod.setOnClickListener {
                val intent = Intent()

                // When the check is true, a chat screen opens with a TITLE extra; otherwise the
                // keyboard setup screen opens with no extras.
                if (InputMethodUtils.isLoveInputMethod(requireActivity())) {
                    intent.setClass(requireActivity(), EmotionalMentorChatActivity::class.java)
                    intent.putExtra("TITLE", "体验键盘")
                    startActivity(intent)
                } else {
                    intent.setClass(requireActivity(), LoveKeyboardActivity::class.java)
                    startActivity(intent)
                }
            }

            emotionalMentorIv.setOnClickListener {
                if (StringUtil.isEmpty(SPUtils.get("protectionMinors", "") as String?)) {
                    startActivity(Intent(requireActivity(), EmotionalMentorChatActivity::class.java))
                } else {
                    AppDialogs.showMessageWithListener(requireActivity(), object : CommonTipsDialog.OnTipsActionListener {
                        override fun onConfirm() {
                        }

                        override fun onCancel() {
                        }
                    }, "青少年保护模式下该功能不能使用。如果您是家长，可通过【我的-设置】页面关闭青少年保护模式。")
                }

            }

            // These four handlers share the same shape: an invalid user is sent to login and the
            // target activity is not started.
            myKeyboardIv.setOnClickListener {
                if (!UserInfo.getInstance().isValid()) {
                    Utils.goLogin(requireActivity())
                    return@setOnClickListener
                }
                startActivity(Intent(requireActivity(), MyKeyboardActivity::class.java))
            }

            moreChatScriptTv.setOnClickListener {
                if (!UserInfo.getInstance().isValid()) {
                    Utils.goLogin(requireActivity())
                    return@setOnClickListener
                }
                startActivity(Intent(requireActivity(), RusticLoveActivity::class.java))
            }

            vipIv.setOnClickListener {
                if (!UserInfo.getInstance().isValid()) {
                    Utils.goLogin(requireActivity())
                    return@setOnClickListener
                }
                startActivity(Intent(requireActivity(), VipCenterActivity::class.java))
            }

            moreLoveExampleTv.setOnClickListener {
                if (!UserInfo.getInstance().isValid()) {
                    Utils.goLogin(requireActivity())
                    return@setOnClickListener
                }
                startActivity(Intent(requireActivity(), RelationshipCourseActivity::class.java))
            }
        }
    }

    /**
     * Requests the first page of 10 course items with action "list" through API code "1192"; a
     * failed request is ignored, leaving the list empty.
     */
    private fun loadCourses() {
        val params = HashMap<String, String>()
        params["page"] = "1"
        params["size"] = "10"
        params["action_type"] = "list"
        // A stored "男", or no stored value because that is the default, sends "man"; any other
        // stored value sends "female".
        if ("男" == SPUtils.get("SP_KEY_SEX", "男")) {
            params["sex"] = "man"
        } else {
            params["sex"] = "female"
        }
        ChatApi.sendChatApi(requireActivity(), "1192", GsonUtils.beanToJson(params),
            object : TextCallback {
                override fun onSuccess(text: String) {
                    if (!StringUtil.isEmpty(text)) {
                        // The response wraps a wrapper, so the list is read from data.list; empty
                        // text skips the update.
                        val netBean = GsonUtils.buildGson().fromJson<BaseNetBean<BaseNetBean<MutableList<CourseBean>>>>(
                            text, CourseListTypeToken().type
                        )
                        courses = netBean.data?.list
                        courseAdapter = CourseAdapter()
                        courseAdapter!!.submitList(courses)
                        courseAdapter!!.setOnItemClickListener(CourseItemClickListener(this@HomeLoveFragment))
                        // The layout manager is attached only here, so the list has neither
                        // adapter nor layout manager until a response arrives.
                        binding.loveExampleRv.layoutManager = LinearLayoutManager(requireContext())
                        binding.loveExampleRv.adapter = courseAdapter
                    }
                }

                override fun onFailed(method: String?, errorMsg: String?) {

                }

            })
    }

    /**
     * DataManager supplies the tools; a null or empty result shows a toast and leaves any earlier
     * toolsList unchanged.
     */
    private fun loadTools() {
        DataManager.getInstance().loadTools(object : DataCallback<MutableList<ToolsBean>?> {
            override fun onSuccess(models: MutableList<ToolsBean>?) {
                if (models == null || models.isEmpty()) {
                    showToastText("数据异常")
                    Logger.warn("HomeLoveFragment", "RoleChat is null")
                } else {
                    this@HomeLoveFragment.toolsList = models
                }
            }
        })
    }

    /**
     * Calls API code "1146" with empty parameters and reads the "list" array from the JSON root.
     */
    private fun loadScriptList() {
        val params = HashMap<String, String>()
        ChatApi.sendChatApi(requireContext(), "1146", GsonUtils.beanToJson(params),
            object : TextCallback {
                override fun onSuccess(text: String) {
                    if (!StringUtil.isEmpty(text)) {
                        try {
                            val jsonObject = JSONObject(text)
                            // getString throws JSONException when "list" is absent, which the
                            // catch below turns into a toast.
                            scriptInfos = GsonUtils.jsonToList(jsonObject.getString("list"), ScriptInfo::class.java)
                            // Keeps at most two entries: five items become two and one item stays
                            // one; the result is a subList view over the parsed list.
                            scriptInfos = scriptInfos.subList(0, minOf(2, scriptInfos.size))
                            for (info in scriptInfos) {
                                // Child lists longer than six are cut to their first six
                                // entries. Shorter lists are left as they are.
                                if (info != null && info.children.size > 6) {
                                    info.children = info.children.subList(0, 6)
                                }
                            }
                            // Runs only after trimming, so the adapter never sees more than two
                            // stages or six children per stage.
                            setupScriptAdapter()
                        } catch (e: JSONException) {
                            showToastText("获取数据失败")
                        }
                    }
                }

                override fun onFailed(method: String?, errorMsg: String?) {
                    showToastText("获取数据失败")
                }
            })
    }

    /**
     * Each call creates a fresh adapter; a GridLayoutManager with span count 1 lays items out in a
     * single column.
     */
    private fun setupScriptAdapter() {
        scriptAdapter = ScriptStageAdapter()
        scriptAdapter!!.submitList(scriptInfos)
        binding.chatScriptRv.adapter = scriptAdapter
        binding.chatScriptRv.layoutManager = GridLayoutManager(requireActivity(), 1)
    }

    /**
     * Picks the first tool whose name exactly equals the title; a missing list or no match shows
     * the same error toast.
     */
    private fun openToolByName(title: String) {
        if (toolsList == null || toolsList!!.isEmpty()) {
            showToastText("数据异常")
            return
        }
        var tools: ToolsBean? = null
        for (textBean in toolsList!!) {
            if (textBean.getName() == title) {
                tools = textBean
                break
            }
        }
        if (tools == null) {
            showToastText("数据异常")
            return
        }
        val intent = Intent(activity, ChatActivity::class.java)
        intent.putExtra("TITLE", tools.getName())
        // The whole tool object is passed as the "TEXT" extra, beside its name as "TITLE".
        intent.putExtra("TEXT", tools)
        startActivity(intent)
    }

    /**
     * A TypeToken subclass keeps the generic type that Gson needs to parse the nested response.
     */
    private class PersonalityInfoTypeToken : TypeToken<BaseNetBean<PersonalityTypeInfo>>()

    /**
     * Two images animate at once and the other two after a 1000 ms delay posted on topIvGqs.
     */
    private fun startAnimations() {
        Utils.setAnimation2(binding.topIvLajq)
        Utils.setAnimation2(binding.topIvYm)
        binding.topIvGqs.postDelayed(Runnable {
            Utils.setAnimation2(
                binding.topIvGqs
            )
            Utils.setAnimation2(
                binding.topIvJp
            )
        }, 1000)
    }

    /**
     * Fetches personality data through API code "1193"; failures and empty responses leave both
     * database and stored version untouched.
     */
    private fun loadPersonalityInfo() {
        val params: MutableMap<String, String> = HashMap()
        ChatApi.sendChatApi(
            requireActivity(),
            "1193",
            GsonUtils.beanToJson(params),
            object : TextCallback {
                override fun onSuccess(text: String) {
                    if (!StringUtil.isEmpty(text)) {
                        val netBean = GsonUtils.buildGson().fromJson<BaseNetBean<PersonalityTypeInfo>>(
                            text,
                            PersonalityInfoTypeToken().type
                        )
                        // Returning here also skips storing the version, so the next observer
                        // callback still sees outdated data.
                        if (netBean.data == null) {
                            return
                        }
                        // Each type becomes a PersonalTypeTable row in the history DAO, the table
                        // the observer in onBindingReady watches.
                        for (i in netBean.data.types.indices) {
                            val info = netBean.data.types[i]
                            AppDatabase.getHistoryDao()
                                .insert(PersonalTypeTable(info.id, info.type_name, info.type_icon))
                        }
                        for (i in netBean.data.list.indices) {
                            val table = netBean.data.list[i]
                            // is_default 1 maps to state "1"; any other value, including 0, maps
                            // to "0".
                            if (table.is_default == 1) {
                                table.setState("1")
                            } else {
                                table.setState("0")
                            }
                            AppDatabase.getPersonalDao().insert(table)
                        }
                        // Reached only after all rows are inserted, which marks the local data as
                        // current for the version check.
                        SPUtils.setPersonalNum(ConfigManager.getInstance().getPersonalVersionNumber())
                    }
                }

                override fun onFailed(method: String?, errorMsg: String?) {

                }
            })
    }

    /**
     * A nested class, not inner, so it holds the fragment only through its constructor argument.
     */
    private class CourseItemClickListener(private val fragment: HomeLoveFragment) :
        BaseQuickAdapter.OnItemClickListener<CourseBean> {
        override fun onClick(
            adapter: BaseQuickAdapter<CourseBean, *>,
            view: View,
            position: Int
        ) {
            var courseBean: CourseBean? = null
            // Reads the item from the fragment's adapter rather than the adapter argument; when
            // that is null the "key" extra is null.
            if (fragment.courseAdapter != null) {
                courseBean = fragment.courseAdapter!!.getItem(position)
            }
            val intent = Intent(fragment.requireActivity(), RelationshipCourseInfoActivity::class.java)
            intent.putExtra("key", courseBean?.id)
            fragment.startActivity(intent)
        }
    }

    /**
     * Matches the double-wrapped course response, whose outer data holds the list.
     */
    private class CourseListTypeToken : TypeToken<BaseNetBean<BaseNetBean<MutableList<CourseBean>>>>()

}
