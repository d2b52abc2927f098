package unnamed;

import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.it0791.dudubus.compoment.TransferHeaderView;

public final class TransferSwapClickListener
    implements View.OnClickListener
{
    final TransferHeaderView header;
    
    public TransferSwapClickListener(TransferHeaderView header)
    {
        this.header = header;
    }
    
    
    @Override
    public final void onClick(View view)
    {
        // The flag flip changes which side the start and end pickers pair with the current
        // location on their next click.
        TransferHeaderView.setSwapped(this.header, !TransferHeaderView.isSwapped(this.header));
        // Both texts are read and trimmed before either field is written, so "A " and "B" become
        // "B" and "A".
        String startText = TransferHeaderView.getStartText(this.header).getText().toString().trim();
        String endText = TransferHeaderView.getEndText(this.header).getText().toString().trim();
        
        TransferHeaderView.getStartText(this.header).setText(endText);
        TransferHeaderView.getEndText(this.header).setText(startText);
        String startName = TransferHeaderView.getStartName(this.header);
        TransferHeaderView.setStartName(this.header, TransferHeaderView.getEndName(this.header));
        TransferHeaderView.setEndName(this.header, startName);
        
        LatLonPoint startPoint = TransferHeaderView.getStartPoint(this.header);
        TransferHeaderView.setStartPoint(this.header, TransferHeaderView.getEndPoint(this.header));
        
        TransferHeaderView.setEndPoint(this.header, startPoint);
        this.header.change();
    }
}
