package unnamed;

import com.android.volley.VolleyError;

final class DeliverErrorTask
    implements Runnable
{
    final PostRequestTask task;
    final Exception exception;
    
    DeliverErrorTask(PostRequestTask paramPostRequestTask, Exception paramException)
    {
        this.task = paramPostRequestTask;
        this.exception = paramException;
    }
    
    
    /**
     * Wraps any exception, not only network errors, in a VolleyError for Volley-style listeners.
     */
    @Override
    public final void run()
    {
        this.task.errorListener.onErrorResponse(new VolleyError(this.exception));
    }
}
