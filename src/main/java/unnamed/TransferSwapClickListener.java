package unnamed;

import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.it0791.dudubus.compoment.TransferHeaderView;

public final class TransferSwapClickListener
    implements View.OnClickListener
{
    final TransferHeaderView header;
    
    public TransferSwapClickListener(TransferHeaderView paramTransferHeaderView)
    {
        this.header = paramTransferHeaderView;
    }
    
    
    @Override
    public final void onClick(View paramView)
    {
        // The swapped flag flips first. Then texts, names and points are exchanged between start
        // and end. change() runs last, so it sees the new state.
        TransferHeaderView.setSwapped(this.header, !TransferHeaderView.isSwapped(this.header));
        String str2;
        String str3;
        String str4;
        // Both texts are trimmed before the exchange, so surrounding spaces are dropped from both
        // fields.
        str2 = TransferHeaderView.getStartText(this.header).getText().toString().trim();
        str3 = TransferHeaderView.getEndText(this.header).getText().toString().trim();
        
        TransferHeaderView.getStartText(this.header).setText(str3);
        TransferHeaderView.getEndText(this.header).setText(str2);
        str4 = TransferHeaderView.getStartName(this.header);
        TransferHeaderView.setStartName(this.header, TransferHeaderView.getEndName(this.header));
        TransferHeaderView.setEndName(this.header, str4);
        
        LatLonPoint localLatLonPoint = TransferHeaderView.getStartPoint(this.header);
        TransferHeaderView.setStartPoint(this.header, TransferHeaderView.getEndPoint(this.header));
        
        TransferHeaderView.setEndPoint(this.header, localLatLonPoint);
        this.header.change();
    }
}
