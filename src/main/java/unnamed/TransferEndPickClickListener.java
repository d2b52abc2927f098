package unnamed;

import android.content.Intent;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.activity.transfer.SearchAreaActivity;
import com.it0791.dudubus.compoment.TransferHeaderView;

public final class TransferEndPickClickListener
    implements View.OnClickListener
{
    final TransferHeaderView header;
    
    public TransferEndPickClickListener(TransferHeaderView header)
    {
        this.header = header;
    }
    
    
    @Override
    public final void onClick(View view)
    {
        TransferHeaderView.setSelectingStart(this.header, false);
        // The location point is passed only when the header is swapped. Unswapped, the extra is
        // null and showLocation is set false, the mirror image of the start picker.
        LatLonPoint point = TransferHeaderView.isSwapped(this.header) ? TransferHeaderView.getLocationPoint(this.header) : null;
        TransferHeaderView.setShowLocation(this.header, TransferHeaderView.isSwapped(this.header));
        
        Intent intent = new Intent();
        intent.setClass(this.header.getContext(), SearchAreaActivity.class);
        intent.putExtra("LatLonPoint", point);
        // Read after setSelectingStart(false) above, so this extra is false.
        intent.putExtra("isstar", TransferHeaderView.isSelectingStart(this.header));
        intent.putExtra("location", TransferHeaderView.getLocation(this.header));
        ((MainActivity)this.header.getContext()).startActivityForResult(intent, 100);
    }
}
