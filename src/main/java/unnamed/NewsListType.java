/*
 * A Gson TypeToken subclass that captures RequestListResult<News>, so a parser can rebuild this
 * generic list type despite type erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.api.RequestListResult;
import com.it0791.dudubus.pojo.News;

public final class NewsListType extends TypeToken<RequestListResult<News>>
{
  final APIManager apiManager;

  public NewsListType(APIManager apiManager)
  {
    this.apiManager = apiManager;
  }
}
