/*
 * A Gson TypeToken subclass that captures List<TransferArea>, so a parser can return a typed list
 * of transfer areas; it also stores the sort activity.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.it0791.dudubus.activity.transfer.TransferSortActivity;
import com.it0791.dudubus.pojo.TransferArea;

import java.util.List;

public final class TransferAreaListType extends TypeToken<List<TransferArea>>
{
  final TransferSortActivity activity;

  public TransferAreaListType(TransferSortActivity activity)
  {
    this.activity = activity;
  }
}
