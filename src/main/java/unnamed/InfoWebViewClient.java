/*
 * Keeps navigation inside the WebView and swaps between the activity's loading indicator and the
 * page as pages start and finish.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.it0791.dudubus.activity.info.InfoWebViewActivity;

public final class InfoWebViewClient extends WebViewClient
{
  final InfoWebViewActivity activity;
  
  public InfoWebViewClient(InfoWebViewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean shouldOverrideUrlLoading(WebView webView, String url)
  {
    // Every link is loaded in this same WebView, and returning true tells the WebView the load was
    // already handled.
    webView.loadUrl(url);
    return true;
  }
  
  @Override
  public final void onPageStarted(WebView webView, String url, Bitmap favicon)
  {
    super.onPageStarted(webView, url, favicon);
    
    // The view is hidden while a page loads. onPageFinished, or the chrome client at 80 percent
    // progress, makes it visible again.
    webView.setVisibility(View.INVISIBLE);
    this.activity.showLoading();
  }
  
  @Override
  public final void onPageFinished(WebView webView, String url)
  {
    super.onPageFinished(webView, url);
    
    this.activity.hideLoading();
    webView.setVisibility(View.VISIBLE);
  }
}
