/*
 * WebView that forwards overscroll to the pull-to-refresh helper, so dragging past the content's
 * top or bottom edge drives the refresh gesture of the given PullToRefreshWebView.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

@TargetApi(9)
public final class OverScrollWebView extends WebView
{
  final PullToRefreshWebView pullView;
  
  public OverScrollWebView(PullToRefreshWebView pullView, Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.pullView = pullView;
  }

  @Override
  protected final boolean overScrollBy (int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
  {
    // The WebView's own handling runs first, and its result is returned unchanged.
    boolean res = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    
    PullToRefreshWebView pullToRefreshWebView = this.pullView;
    // scaled content height minus the visible height, never below zero
    int scrollRange = (int)Math.max(0f, (float) Math.floor(pullToRefreshWebView.getRefreshableView().getContentHeight() * pullToRefreshWebView.getRefreshableView().getScale()) - (this.getHeight() - this.getPaddingBottom() - getPaddingTop()));
    // The deltas, scroll positions, computed range and isTouchEvent are passed on, along with the
    // constants 2 and 1.5f.
    OverscrollHelper.overScrollBy(pullToRefreshWebView, deltaX, scrollX, deltaY, scrollY, scrollRange, 2, 1.5f, isTouchEvent);
    
    return res;
  }
}
