/*
 * Loads one social link in a WebView, showing placeholder text while it loads and failure text if
 * the main page fails. onCreateView reads the url argument and sets the loading text.
 * onViewCreated installs a client that swaps the placeholder and the WebView, enables JavaScript,
 * routes the back key into page history and starts the load. Only errors for the main frame switch
 * the screen to the failure state.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.social;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment;

public class SocialMediaFragmentTabWebview extends BaseFragment {

    @BindView(R.id.social_media_fragment_tab_webview_webview) WebView mWebView;
    @BindView(R.id.social_media_fragment_tab_webview_placeholder) TextView mTextView;
    @BindString(R.string.social_media_fragment_tab_webview_loading) String socialMediaWebviewLoading;
    @BindString(R.string.social_media_fragment_tab_webview_failure) String socialMediaWebviewFailure;

    /**
     * Read from the url argument set by the parent fragment. It is loaded in onViewCreated, which
     * runs after onCreateView.
     */
    private String mUrl;

    @Override
    public int getLayout() {
        return R.layout.social_media_fragment_tab_webview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.injector().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mUrl = getArguments().getString("url");
        // The placeholder starts with the loading text. The client below either hides it or
        // replaces it with the failure text.
        mTextView.setText(socialMediaWebviewLoading);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Array wrapper so the anonymous client can change the flag; once any resource error
        // occurs for the main page, onPageFinished never reveals the WebView again for this view.
        final boolean[] isLoadingSuccess = {true};
        mWebView.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
                // The null checks guard against callbacks arriving after unbind has cleared the
                // bound views.
                if (mTextView != null && mWebView != null && isLoadingSuccess[0]) {
                    mWebView.setEnabled(true);
                    mWebView.setVisibility(View.VISIBLE);
                    mTextView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors for sub-resources inside the page are ignored. Only a main-frame error
                // hides the WebView and shows the failure text.
                if (mTextView != null && mWebView != null && request.isForMainFrame()) {
                    isLoadingSuccess[0] = false;
                    mWebView.setEnabled(false);
                    mWebView.setVisibility(View.GONE);
                    mTextView.setVisibility(View.VISIBLE);
                    mTextView.setText(socialMediaWebviewFailure);
                }
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key-down, so each press is handled once. Returns true to consume
                // the key when the WebView has history to go back to. Otherwise it returns false,
                // and the back press falls through to the host.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) v;

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            }
                            break;
                    }
                }
                return false;
            }
        });

        mWebView.loadUrl(mUrl);
    }
}
