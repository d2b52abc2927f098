package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.it0791.dudubus.compoment.AdHeaderView;

public final class AdErrorListener
    implements Response.ErrorListener
{
    final AdHeaderView header;
    
    public AdErrorListener(AdHeaderView header)
    {
        this.header = header;
    }
    
    
    /**
     * Load failures are ignored. The header keeps whatever ads and adapter it already had.
     */
    @Override
    public final void onErrorResponse(VolleyError error)
    {
        
    }
}
