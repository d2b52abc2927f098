/*
 * Subclassing TypeToken keeps the generic type List<CityLine> readable at runtime, so Gson can
 * deserialize JSON into a typed list of lines.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.it0791.dudubus.activity.line.LineSearchListActivity;
import com.it0791.dudubus.pojo.CityLine;

import java.util.List;

public final class CityLineListTypeToken extends TypeToken<List<CityLine>>
{
  final LineSearchListActivity activity;
  
  public CityLineListTypeToken(LineSearchListActivity activity)
  {
    this.activity = activity;
  }
}
