/*
 * Shows a course's detail as HTML in a WebView. initView sets the title and shows the open-VIP
 * button only for non-VIP users. For those users it also locks the WebView against touch,
 * scrolling and zoom. It then requests the detail for the id passed in the intent extra "key". The
 * success callback wraps the returned content in a page with an image-sizing script and loads it.
 * The open-VIP button leads to the VIP center for a valid user, or to login otherwise.
 */
package com.mibelix.input.aiui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.webkit.WebSettings
import com.google.gson.reflect.TypeToken
import com.mibelix.input.aiui.activity.mine.VipCenterActivity
import com.mibelix.input.manager.ChargeManager
import com.mibelix.input.manager.UserInfo
import com.mibelix.input.network.ChatApi
import com.mibelix.input.network.bean.BaseNetBean
import com.mibelix.input.network.bean.CourseBean
import com.mibelix.input.utils.GsonUtils
import com.mibelix.input.utils.StringUtil
import com.mibelix.input.utils.Utils
import app.callback.TextCallback
import ui.binding2.RelationshipCourseInfoBinding

class RelationshipCourseInfoActivity : BaseVBActivity<RelationshipCourseInfoBinding>() {
    /**
     * Posts a "detail" action with the given id through ChatApi. onFailed does nothing, so on
     * failure the WebView keeps whatever it showed before.
     */
    private fun loadCourseDetail(id: String) {
        //所请求的地址的标签编号：1192
        val tex: MutableMap<String, String> = HashMap()
        tex["action_type"] = "detail"
        tex["id"] = id
        ChatApi.sendChatApi(this, "1192", GsonUtils.beanToJson(tex), object : TextCallback {
            override fun onFailed(code: String, result: String) {
            }

            @SuppressLint("SetJavaScriptEnabled")
            override fun onSuccess(result: String) {
                // An empty response skips both parsing and loading, leaving the page blank.
                if (!StringUtil.isEmpty(result)) {
                    // The TypeToken keeps the CourseBean type argument, so Gson can build
                    // bean.data as a CourseBean rather than a generic map.
                    val parseType = object : TypeToken<BaseNetBean<CourseBean>>() {}.type
                    // bean.data.content becomes the page body. The script runs on load and on
                    // every resize. An image wider than the window minus 100 px is stretched to
                    // 100% width, and any other image keeps its natural size. For example, in a
                    // 400 px window a 350 px image exceeds 300 and gets full width, while a 250 px
                    // image stays 250.
                    val bean = GsonUtils.buildGson().fromJson<BaseNetBean<CourseBean>>(result, parseType)

                    // 定义 CSS 样式，用于控制图片大小和居中
                    val WEB_PAGE_STAY = """
    <html>
    <head>
        <style>
            img {
                display: block;
                margin: 0 auto;
            }
        </style>
        <script type="text/javascript">
            function adjustImages() {
                var images = document.getElementsByTagName('img');
                for (var i = 0; i < images.length; i++) {
                    var img = images[i];
                    img.onload = function() {
                        if (this.clientWidth > window.innerWidth-100) {
                                this.style.width = '100%';
                                this.style.height = 'auto';
                            } else {
                                this.style.width = 'auto';
                                this.style.height = 'auto';
                            }
                        };
                        if (img.complete) {
                            img.onload();
                        }
                }
            }
            window.onload = adjustImages;
            window.onresize = adjustImages;
        </script>
    </head>
    <body>${bean.data.content}</body>
    </html>"""
                    // 获取 WebView 的设置类
                    val settings: WebSettings = binding.webView.settings
                    // 启用 JavaScript
                    settings.javaScriptEnabled = true
                    // With zoom, wide viewport and overview mode off, the page lays out at the
                    // WebView's own width, which is the width the script measures as
                    // window.innerWidth.
                    settings.builtInZoomControls = false
                    settings.setSupportZoom(false)
                    settings.displayZoomControls = false
                    settings.useWideViewPort = false
                    settings.loadWithOverviewMode = false
                    // 加载自定义的 HTML 字符串
                    binding.webView.loadDataWithBaseURL(null, WEB_PAGE_STAY, "text/html", "UTF-8", null)
                }
            }
        })
    }

    override fun initView() {
        initTitleBar(binding.includeTitle.backIv)
        binding.includeTitle.titleTv.text = "详情"
        // VIP users skip the lock below and can scroll and zoom the content freely.
        if (ChargeManager.getInstance().isVip()) {
            binding.openVipIv.visibility = View.GONE
        } else {
            binding.openVipIv.visibility = View.VISIBLE
            val webView = binding.webView
            webView.isVerticalScrollBarEnabled = false
            webView.isHorizontalScrollBarEnabled = false
            // Returning true consumes every touch event, so a non-VIP user cannot scroll or tap
            // inside the preview.
            webView.setOnTouchListener { _, _ -> true }
            val settings = webView.settings
            settings.setSupportZoom(false) // 禁止放大或缩小
            settings.builtInZoomControls = false // 隐藏缩放按钮
            settings.displayZoomControls = false // 隐藏缩放按钮
        }
        // Without the "key" extra, no request is sent and the page stays empty.
        val courseKey = intent.getStringExtra("key")
        if (null != courseKey){
            this.loadCourseDetail(courseKey)
        }
        this.bindListeners()
    }

    private fun bindListeners() {
        binding.openVipIv.setOnClickListener {
            // A valid user goes to the VIP center, and anyone else is sent to login first.
            if (UserInfo.getInstance().isValid) {
                startActivity(Intent(this@RelationshipCourseInfoActivity, VipCenterActivity::class.java))
            } else {
                Utils.goLogin(this@RelationshipCourseInfoActivity)
            }
        }
    }
}
