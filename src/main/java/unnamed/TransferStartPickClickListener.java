package unnamed;

import android.content.Intent;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.activity.transfer.SearchAreaActivity;
import com.it0791.dudubus.compoment.TransferHeaderView;

public final class TransferStartPickClickListener
    implements View.OnClickListener
{
    final TransferHeaderView header;
    
    public TransferStartPickClickListener(TransferHeaderView paramTransferHeaderView)
    {
        this.header = paramTransferHeaderView;
    }
    
    
    @Override
    public final void onClick(View paramView)
    {
        TransferHeaderView.setSelectingStart(this.header, true);
        // Unswapped, the start field gets the current location point and showLocation is true.
        // Swapped, it gets null and false.
        LatLonPoint localLatLonPoint = TransferHeaderView.isSwapped(this.header) ? null : TransferHeaderView.getLocationPoint(this.header);
        TransferHeaderView.setShowLocation(this.header, !TransferHeaderView.isSwapped(this.header));
        Intent localIntent = new Intent();
        localIntent.setClass(this.header.getContext(), SearchAreaActivity.class);
        localIntent.putExtra("LatLonPoint", localLatLonPoint);
        localIntent.putExtra("location", TransferHeaderView.getLocation(this.header));
        // isstar is true here. Request code 100 is the same for both pickers. The context must be
        // a MainActivity, or the cast throws.
        localIntent.putExtra("isstar", TransferHeaderView.isSelectingStart(this.header));
        ((MainActivity)this.header.getContext()).startActivityForResult(localIntent, 100);
    }
}
