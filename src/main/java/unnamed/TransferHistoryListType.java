/*
 * A TypeToken subclass that keeps List<TransferArea> available at runtime for Gson; the stored
 * fragment does not affect the type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.it0791.dudubus.fragment.TransferFragment;
import com.it0791.dudubus.pojo.TransferArea;

import java.util.List;

public final class TransferHistoryListType extends TypeToken<List<TransferArea>> {

	final TransferFragment fragment;
	
	public TransferHistoryListType(TransferFragment fragment) {
		this.fragment = fragment;
	}
}
