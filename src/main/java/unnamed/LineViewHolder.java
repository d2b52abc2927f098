/*
 * Row cache for LineAdapter, keeping the name TextView so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.TextView;

import com.it0791.dudubus.fragment.LineFragment;

public final class LineViewHolder {

// Instance Fields
final LineFragment fragment;
TextView nameView;

// Constructors
LineViewHolder(final LineFragment fragment) {
    this.fragment = fragment;
}

}
