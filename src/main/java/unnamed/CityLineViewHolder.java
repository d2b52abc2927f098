/*
 * Row cache for CityLineAdapter, keeping the name TextView so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.TextView;

import com.it0791.dudubus.fragment.LineFragment;

public final class CityLineViewHolder {
// Instance Fields
final LineFragment fragment;
TextView nameView;

// Constructors
CityLineViewHolder(final LineFragment fragment) {
    this.fragment = fragment;
}

}
