/*
 * Shows a category's web page inside the app. The launching intent must carry a serialized
 * MCategory under the key "MCategory", and its URL is loaded into a JavaScript-enabled WebView
 * below a toolbar with an up button.
 */
package com.fenrorio.bestmassagevideos;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.fenrorio.bestmassagevideos.model.MCategory;

public class CategoryDetailActivity extends MActivity {
    WebView webView;
    Toolbar toolbar;
    MCategory category;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_detail_activity);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView = findViewById(R.id.wvCategoryDetail);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        category = (MCategory) getIntent().getExtras().getSerializable("MCategory");
        webView.loadUrl(category.getUrlCategory());
    }


}
