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
    
    public TransferStartPickClickListener(TransferHeaderView header)
    {
        this.header = header;
    }
    
    
    @Override
    public final void onClick(View view)
    {
        TransferHeaderView.setSelectingStart(this.header, true);
        // The opposite of the end picker: the location point goes along only while not swapped;
        // when swapped, the point is null and showLocation is false.
        LatLonPoint point = TransferHeaderView.isSwapped(this.header) ? null : TransferHeaderView.getLocationPoint(this.header);
        TransferHeaderView.setShowLocation(this.header, !TransferHeaderView.isSwapped(this.header));
        Intent intent = new Intent();
        intent.setClass(this.header.getContext(), SearchAreaActivity.class);
        intent.putExtra("LatLonPoint", point);
        intent.putExtra("location", TransferHeaderView.getLocation(this.header));
        // True here, since setSelectingStart(true) ran first.
        intent.putExtra("isstar", TransferHeaderView.isSelectingStart(this.header));
        ((MainActivity)this.header.getContext()).startActivityForResult(intent, 100);
    }
}
