/*
 * Stores the given PullToRefreshWebView2 in a final field and has no behaviour of its own.
 */
package unnamed;

import com.handmark.pulltorefresh.library.extras.PullToRefreshWebView2;

public final class WebView2Holder
{
  final PullToRefreshWebView2 pullView;
  
  public WebView2Holder(PullToRefreshWebView2 pullView)
  {
    this.pullView = pullView;
  }
}
