/*
 * A full-screen page that shows a URL in a WebView under a toolbar, with no opening or closing
 * animation. startWebView passes the URL and an optional title as extras. onCreate builds the
 * frame, creates the WebView in code, configures it and loads the URL with a lang header taken
 * from the app locale. PageWebViewClient sets the toolbar title each time a page finishes, and
 * onDestroy detaches and destroys the WebView before the activity goes.
 */
package com.talvoria.libbase.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import com.talvoria.libbase.view.ToolbarView;
import com.tyginc.ushowface.R;

import app.common.LocaleUtil;
import app.common.StatusBarUtil;

import viewbinding.WebviewBinding;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebviewActivity extends AppCompatActivity {

    public WebView webView;
    public WebviewBinding binding;

    public static void startWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application,
        // start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // A zero pair of animations makes the screen vanish without a transition; onCreate does
        // the same when it opens.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.activity_webview, null, false);
        // id of the child view being looked up, reported if it is missing
        int missingId = R.id.container_view;
        // Each lookup sets missingId first, so a null child ends the nested block and the
        // exception below names that view.
        FrameLayout baseContainer = (FrameLayout) ViewBindings.findChildViewById(root, R.id.container_view);
        if (baseContainer != null) {
            missingId = R.id.state_view;
            View stateView = ViewBindings.findChildViewById(root, R.id.state_view);
            if (stateView != null) {
                missingId = R.id.toolbar_view;
                ToolbarView toolbarView = (ToolbarView) ViewBindings.findChildViewById(root, R.id.toolbar_view);
                if (toolbarView != null) {
                    LinearLayout rootLayout = (LinearLayout) root;
                    binding = new WebviewBinding(rootLayout, baseContainer, stateView, toolbarView);
                    setContentView(rootLayout);
                    overridePendingTransition(0, 0);

                    // Dark status bar icons are requested in the vendor-specific ways as well as
                    // through the system light-status-bar flag. LAYOUT_FULLSCREEN lets the layout
                    // draw under the status bar.
                    StatusBarUtil.setMiuiStatusBarDarkMode(this, true);
                    StatusBarUtil.setMeizuStatusBarDarkMode(this, true);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    StatusBarUtil.setTranslucentStatus(this, binding.toolbar);

                    binding.toolbarContainer.setLeftListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });

                    // The WebView is created in code and kept in a field so that onDestroy can
                    // detach and destroy it.
                    webView = new WebView(this);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    binding.baseContainer.addView(webView, layoutParams);
                    // With a WebViewClient set, links followed inside the page load in this
                    // WebView, and PageWebViewClient also updates the title.
                    webView.setWebViewClient(new PageWebViewClient());
                    webView.setWebChromeClient(new WebChromeClient());
                    WebSettings ws = webView.getSettings();
                    ws.setJavaScriptEnabled(true);
                    ws.setJavaScriptCanOpenWindowsAutomatically(true);
                    // Wide viewport together with overview mode fits wide pages to the screen
                    // width; pinch zoom still works while the on-screen zoom buttons stay hidden.
                    ws.setUseWideViewPort(true);
                    ws.setLoadWithOverviewMode(true);
                    ws.setBuiltInZoomControls(true);
                    ws.setDisplayZoomControls(false);
                    ws.setAllowFileAccess(true);
                    ws.setDomStorageEnabled(true);//设置适应Html5
                    ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    ws.setLoadsImagesAutomatically(true);
                    ws.setNeedInitialFocus(true);
                    ws.setBlockNetworkLoads(false);

                    Intent intent = getIntent();
                    String url = intent.getStringExtra("url");

                    Map<String, String> extraHeaders = new HashMap<>();
                    final Locale loc = LocaleUtil.getLocale();
                    String locale = loc.getLanguage() + "-" + loc.getCountry();
                    if (!TextUtils.isEmpty(locale)) {
                        final String finalLocale;
                        // A locale such as en-US becomes "en". zh-TW, zh-HK, zh-MO and zh-SG
                        // become "zh_TW". Every other locale, for example fr-FR, falls back to
                        // "zh_CN". The result is sent as a lang request header.
                        if (locale.startsWith("en")) finalLocale = "en";
                        else if (locale.contains("zh-TW") || locale.contains("zh-HK") || locale.contains("zh-MO") || locale.contains("zh-SG")) finalLocale = "zh_TW";
                        else finalLocale = "zh_CN";

                        extraHeaders.put("lang", finalLocale);
                    }
                    // The extra headers go only with this first request, not with later
                    // navigations inside the page.
                    webView.loadUrl(url, extraHeaders);
                    return;
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A non-static inner class, so it reads this activity's intent and binding.
     */
    public class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView pageWebview, String pageUrl, Bitmap favicon) {
            super.onPageStarted(pageWebview, pageUrl, favicon);
        }


        @Override
        public void onPageFinished(WebView pageWebview, String pageUrl) {
            super.onPageFinished(pageWebview, pageUrl);
            // The title extra wins. When it is null or empty, the page's own title is shown, and
            // this is checked again after every page load, including links followed inside the
            // page.
            String title = getIntent().getStringExtra("title");
            if (TextUtils.isEmpty(title)) {
                binding.toolbarContainer.setTitle(pageWebview.getTitle());
            } else {
                binding.toolbarContainer.setTitle(title);
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(final WebView pageWebview, WebResourceRequest request)
        {
            String url = request.getUrl() + "";
            return super.shouldOverrideUrlLoading(pageWebview, request);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int errorCode = errorResponse.getStatusCode();
        }

        @Override
        public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            int errCode = error.getErrorCode();
            String message = error.getDescription() + "";
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }


    }

    @Override
    public void onDestroy() {
        // 处理释放webView的问题
        if (webView != null) {
            // WebView.destroy expects the view to be out of the view hierarchy, so the view is
            // removed from its parent first.
            ViewParent parent = webView.getParent();
            if (parent != null) ((ViewGroup) parent).removeView(webView);

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }

        super.onDestroy();
    }
}
