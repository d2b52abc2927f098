package unnamed;

import com.android.volley.VolleyError;

final class DeliverErrorTask
    implements Runnable
{
    final PostRequestTask task;
    final Exception exception;
    
    DeliverErrorTask(PostRequestTask task, Exception exception)
    {
        this.task = task;
        this.exception = exception;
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
