package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.it0791.dudubus.compoment.AdHeaderView;

public final class AdTouchListener
    implements View.OnTouchListener
{
    final AdHeaderView header;
    
    public AdTouchListener(AdHeaderView header)
    {
        this.header = header;
    }
    
    
    /**
     * Returning false lets the pager still receive and handle the touch.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AdHeaderView.setTouching(this.header, true);
        }else if (event.getAction() == MotionEvent.ACTION_UP) {
            AdHeaderView.setTouching(this.header, false);
        }
        return false;
    }
}
