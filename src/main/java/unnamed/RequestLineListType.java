/*
 * A Gson TypeToken subclass that captures RequestListResult<Line>, so a parser can produce a typed
 * result holding Line entries.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.api.RequestListResult;
import com.it0791.dudubus.pojo.Line;

public final class RequestLineListType extends TypeToken<RequestListResult<Line>>
{
  final APIManager apiManager;

  public RequestLineListType(APIManager apiManager)
  {
    this.apiManager = apiManager;
  }
}
