/*
 * Fragment pager backed by the activity's fragment list, which is read again on every call. A null
 * list gives zero pages.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.it0791.dudubus.activity.transfer.TransferSortActivity;

public final class TransferSortPagerAdapter extends FragmentPagerAdapter
{
  final TransferSortActivity activity;

  public TransferSortPagerAdapter(TransferSortActivity activity, FragmentManager fragmentManager)
  {
    super(fragmentManager);
    this.activity = activity;
  }

  @Override
  public final int getCount()
  {
    int i = 0;
    if (TransferSortActivity.getFragments(this.activity) != null)
      i = TransferSortActivity.getFragments(this.activity).size();
    return i;
  }

  @Override
  public final Fragment getItem(int position)
  {
    // The position must be below the list size; the cast expects every entry to be a Fragment.
    return (Fragment)TransferSortActivity.getFragments(this.activity).get(position);
  }
}
