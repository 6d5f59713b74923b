/*
 * Web page screen started through start(), which carries the title and URL as intent extras.
 * initView sets up a WebView that keeps all http navigation inside itself and hides the loading
 * layout at full progress. The lifecycle methods pass pause, resume and destroy on to the WebView.
 */
package com.mibelix.input.aiui.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mibelix.input.aiui.activity.BaseVBActivity;

import ui.binding2.HelpBinding;

/**
 * Shows a web page (agreements, privacy policy, help) with its title.
 */
public class HelpActivity extends BaseVBActivity<HelpBinding> {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // A non-activity context has no task to join, so NEW_TASK is required to start the screen
        // from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");

        WebView webView = getBinding().webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (getBinding() == null) {
                    return;
                }
                // The loading layout stays visible until progress reaches exactly 100; at 99 it is
                // still shown.
                getBinding().loadingLayout.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            //防止加载网页时调起系统浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL means the WebView never navigates on its own: http
                // and https links are loaded here, and other schemes such as tel: are dropped.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // Without a url extra the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        getBinding().webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBinding().webView.onResume();
    }

    @Override
    protected void onDestroy() {
        getBinding().webView.destroy();
        super.onDestroy();
    }
}
