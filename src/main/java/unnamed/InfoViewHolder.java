/*
 * Row cache for InfoListAdapter, holding the image, title, summary and time views found once when
 * a row is inflated.
 */
package unnamed;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.it0791.dudubus.fragment.InfoFragment;

public final class InfoViewHolder {
// Instance Fields
final InfoFragment fragment;
TextView summary;
TextView time;

NetworkImageView image;

TextView title;

// Constructors
InfoViewHolder(final InfoFragment fragment) {
    this.fragment = fragment;
}
}
