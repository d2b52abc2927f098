/*
 * A Gson TypeToken subclass that carries LineStation as its type argument, so JSON can be parsed
 * into that class.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.pojo.LineStation;

public final class LineStationType extends TypeToken<LineStation>
{
  final APIManager apiManager;

  public LineStationType(APIManager apiManager)
  {
    this.apiManager = apiManager;
  }
}
