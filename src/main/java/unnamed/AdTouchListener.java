package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.it0791.dudubus.compoment.AdHeaderView;

public final class AdTouchListener
    implements View.OnTouchListener
{
    final AdHeaderView header;
    
    public AdTouchListener(AdHeaderView paramAdHeaderView)
    {
        this.header = paramAdHeaderView;
    }
    
    
    /**
     * 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP. Returning false lets the pager still
     * receive and handle the touch.
     */
    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        if (paramMotionEvent.getAction() == 0) {
            AdHeaderView.setTouching(this.header, true);
        }else if (paramMotionEvent.getAction() == 1) {
            AdHeaderView.setTouching(this.header, false);
        }
        return false;
    }
}
