package unnamed;

import android.view.View;

import com.it0791.dudubus.compoment.TransferHeaderView;

public final class TransferDeleteClickListener
    implements View.OnClickListener
{
    final TransferHeaderView header;
    
    public TransferDeleteClickListener(TransferHeaderView header)
    {
        this.header = header;
    }
    
    
    /**
     * Calls setOnDeleteListener on the header's delete listener. Does nothing when no listener is
     * set.
     */
    @Override
    public final void onClick(View view)
    {
        if (TransferHeaderView.getOnDeleteListener(this.header) != null) {
            TransferHeaderView.getOnDeleteListener(this.header).setOnDeleteListener();
        }
    }
}
