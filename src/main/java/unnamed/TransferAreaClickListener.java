/*
 * Opens TransferSortActivity for a tapped history entry, passing its start and end points and
 * place names as intent extras; a null item opens nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.it0791.dudubus.activity.transfer.TransferSortActivity;
import com.it0791.dudubus.fragment.TransferFragment;
import com.it0791.dudubus.pojo.TransferArea;

public final class TransferAreaClickListener implements AdapterView.OnItemClickListener {

	final TransferFragment fragment;
	
	public TransferAreaClickListener(TransferFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TransferArea area = (TransferArea) parent.getAdapter().getItem(position);
		
		if (area != null) {
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), TransferSortActivity.class);
			// These extra keys are read back by name, so any rename must be matched on the
			// receiving side.
			intent.putExtra("EXTRA_START_LATLNG", area.startLatLonPoint);
			intent.putExtra("EXTRA_END_LATLNG", area.endLatLonPoint);
			intent.putExtra("EXTRA_START_PLACE", area.startArea);
			intent.putExtra("EXTRA_END_PLACE", area.endArea);
			
			fragment.getActivity().startActivity(intent);
		}
	}
}
