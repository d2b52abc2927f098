package unnamed;

import com.google.gson.reflect.TypeToken;
import com.it0791.dudubus.api.RequestResult;
import com.it0791.dudubus.pojo.User;

final class InnerUserResultType extends TypeToken<RequestResult<User>>
{
    final PostRequestTask task;
    
    /**
     * Supplies the RequestResult<User> type. The task reference is only held.
     */
    InnerUserResultType(PostRequestTask task)
    {
        this.task = task;
    }
}
