/*
 * Keeps the sort tabs in step with the pager. When a page is selected, its index becomes the
 * activity's selected index and the tab row is redrawn; the scroll and restore callbacks do
 * nothing.
 */
package unnamed;

import android.os.Parcelable;

import com.it0791.dudubus.activity.transfer.TransferSortActivity;
import com.it0791.dudubus.compoment.FixedViewPager;
import com.it0791.dudubus.compoment.FixedViewPager.FixedViewPagerLintener;

public final class TransferSortPageListener
  implements FixedViewPager.FixedViewPagerLintener
{
  final TransferSortActivity activity;

  public TransferSortPageListener(TransferSortActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public final void onPageSelected(int position)
  {
    // The index is set before refreshTabs so that the redraw reads the new selection.
    TransferSortActivity.setSelectedIndex(this.activity, position);
    TransferSortActivity.refreshTabs(this.activity);
  }

  @Override
  public final void onRestoreInstanceState(Parcelable state)
  {
  }
}
