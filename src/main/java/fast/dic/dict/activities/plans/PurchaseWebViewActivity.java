/*
 * Loads the web purchase page inside an AdvancedWebView and sends the current Parse user's session
 * token and email, plus the requested plan, as HTTP headers. Navigation is limited to the
 * permitted hostnames, and URLs outside them are passed to onExternalPageRequest, where the
 * closing URL finishes the activity. Back and the home button move the task to the background
 * instead of closing this screen.
 */
package fast.dic.dict.activities.plans;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;

import fast.dic.dict.R;
import fast.dic.dict.activities.FDCustomAppCompatActivity;
import fast.dic.dict.parse.FDParseUser;

import im.delight.android.webview.AdvancedWebView;

public class PurchaseWebViewActivity extends FDCustomAppCompatActivity implements AdvancedWebView.Listener {
    ActionBar actionBar;
    AdvancedWebView webViewPurchase;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchasewebview);
        setDisplayHomeAsUpEnabled(false);

        webViewPurchase = findViewById(R.id.webViewPurchase);
        webViewPurchase.setListener(this, this);


        FDParseUser fdParseUser = new FDParseUser();
        FDParseUser currentFDParseUser = (FDParseUser)fdParseUser.getCurrentUser();
        // The result of getCurrentUser is cast to FDParseUser and used at once, so a signed-in
        // user is expected before this activity starts.
        webViewPurchase.addHttpHeader("sessionToken", currentFDParseUser.getSessionToken());
        webViewPurchase.addHttpHeader("email", currentFDParseUser.getEmail());


        Intent intent = getIntent();
        // The plan comes from the launching intent's PLAN extra and is sent on unchanged.
        String plan = intent.getStringExtra("PLAN");
        webViewPurchase.addHttpHeader("plan", plan);


        // Only these hosts load inside the view. The closing URL with the fastdic scheme falls
        // outside them, so it reaches onExternalPageRequest.
        webViewPurchase.addPermittedHostname("dictionary-app.example");
        webViewPurchase.addPermittedHostname("zarinpal.com");
        webViewPurchase.addPermittedHostname("shaparak.ir");

        webViewPurchase.loadUrl(getString(R.string.fd_api_v1_url)+"/purchase/android");
    }


    @Override
    public void onBackPressed() {
        // With false, the task is moved back only when this activity is the root of its task;
        // otherwise Back does nothing here.
        moveTaskToBack(false);
    }


    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url){
        // This is an exact match only, so any other external URL is ignored and the page stays
        // open.
        if(url.equals("fastdic://closepurchase")){
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }
}
