/*
 * A Gson TypeToken subclass that captures RequestListResult<City>, so a parser can rebuild the
 * generic type that erasure would otherwise lose.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.api.RequestListResult;
import com.it0791.dudubus.pojo.City;

public final class CityListType extends TypeToken<RequestListResult<City>>
{
  final APIManager apiManager;

  public CityListType(APIManager apiManager)
  {
    this.apiManager = apiManager;
  }
}
