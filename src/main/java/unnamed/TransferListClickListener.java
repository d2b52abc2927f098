/*
 * Opens TransferListDetailActivity for a tapped route. The BusPath at that position goes in as an
 * extra, together with the fragment's from-and-to value, selected index, and start and end names.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.route.BusPath;
import com.it0791.dudubus.activity.transfer.TransferListDetailActivity;
import com.it0791.dudubus.fragment.TransferListFragment;

public final class TransferListClickListener implements AdapterView.OnItemClickListener {

	final TransferListFragment fragment;

	public TransferListClickListener(TransferListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// 传递不同路线数据对象
		BusPath busPath = (BusPath) parent.getAdapter().getItem(position);
		
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), TransferListDetailActivity.class);
		intent.putExtra("fromAndTo", TransferListFragment.getFromAndTo(fragment));
		// busType carries the fragment's selected index, not a value taken from the path.
		intent.putExtra("busType", TransferListFragment.getSelectedIndex(fragment));
		intent.putExtra("EXTRA_BUS_PATH", busPath);
		// EXTRA_START_PLACE and EXTRA_END_PLACE share their keys with TransferAreaClickListener.
		intent.putExtra("EXTRA_START_PLACE", TransferListFragment.getFromName(fragment));
		intent.putExtra("EXTRA_END_PLACE", TransferListFragment.getToName(fragment));

		fragment.getActivity().startActivity(intent);
	}
}
