package unnamed;

import android.view.View;

import com.it0791.dudubus.compoment.TransferHeaderView;

public final class TransferSubmitClickListener
    implements View.OnClickListener
{
    final TransferHeaderView header;
    
    public TransferSubmitClickListener(TransferHeaderView header)
    {
        this.header = header;
    }
    
    @Override
    public final void onClick(View view)
    {
        // Goes to the transfer list only when checkInput passes. Otherwise this click does nothing
        // more.
        if (this.header.checkInput()) {
            this.header.goTotransferList();
        }
    }
}
