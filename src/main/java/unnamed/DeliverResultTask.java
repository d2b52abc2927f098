package unnamed;

import com.it0791.dudubus.api.RequestResult;

final class DeliverResultTask
    implements Runnable
{
    final PostRequestTask task;
    final RequestResult result;
    
    DeliverResultTask(PostRequestTask task, RequestResult result)
    {
        this.task = task;
        this.result = result;
    }
    
    
    /**
     * Runs on uiHandler. result can be null when the response body was empty.
     */
    @Override
    public final void run()
    {
        this.task.listener.onResponse(this.result);
    }
}
