/*
 * Gson TypeToken subclass that captures the generic type List<CityLine>, so Gson can deserialize
 * into that element type despite erasure. The fragment field is not used here.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.it0791.dudubus.fragment.LineFragment;
import com.it0791.dudubus.pojo.CityLine;

import java.util.List;

public final class LineHistoryListType extends TypeToken<List<CityLine>> {

// Instance Fields
final LineFragment fragment;

// Constructors
public LineHistoryListType(final LineFragment fragment) {
    super();
    this.fragment = fragment;
}
}
