/*
 * Opens a news item from InfoListAdapter in InfoWebViewActivity, passing an address as the "url"
 * extra. The address is chosen by the item's type, and the item is looked up by position in the
 * adapter's current list at click time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.it0791.dudubus.activity.info.InfoWebViewActivity;
import com.it0791.dudubus.api.APIManager;

final class InfoItemClickListener implements View.OnClickListener {
// Instance Fields
final InfoListAdapter adapter;
final int position;

// Constructors
InfoItemClickListener(final InfoListAdapter adapter, final int position) {
    this.adapter = adapter;
    this.position = position;
}

// Public Methods
@Override
public final void onClick(final View view) {
    final String url = this.adapter.news.get(this.position).link;
    final int type = this.adapter.news.get(this.position).type;
    final Intent intent = new Intent();
    // Type 0 uses the item's own link. Type 1 builds a detail address: id 42 gives BASE_URL +
    // "/NewsApi/detail?id=42". Any other type starts the activity with no "url" extra.
    if (0 == type) {
        intent.putExtra("url", url);
    } else if (1 == type) {
        final String id = APIManager.BASE_URL + "/NewsApi/detail?id="
            + this.adapter.news.get(this.position).id;
        intent.putExtra("url", id);
    }
    intent.setClass(this.adapter.fragment.getActivity(),
        InfoWebViewActivity.class);
    this.adapter.fragment.getActivity().startActivity(intent);
}
}
