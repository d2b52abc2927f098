/*
 * Reveals the info page before it fully finishes loading, driven by the WebView's progress
 * callbacks.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.it0791.dudubus.activity.info.InfoWebViewActivity;

public final class InfoWebChromeClient extends WebChromeClient
{
  final InfoWebViewActivity activity;
  
  public InfoWebChromeClient(InfoWebViewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onProgressChanged(WebView webView, int progress)
  {
    // At 80 percent or more, the loading indicator is hidden and the WebView is shown. Later
    // progress updates repeat this, which has no further effect once it is visible.
    if(progress >= 80)
    {
      this.activity.hideLoading();
      InfoWebViewActivity.getWebView(this.activity).setVisibility(View.VISIBLE);
    }
    super.onProgressChanged(webView, progress);
  }
}
