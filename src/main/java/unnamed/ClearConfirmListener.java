/*
 * Runs the confirm action of the clear-history dialog. It reaches the LineFragment through the
 * button listener and the header, calls saveHistory with no line, and then swaps the list for the
 * empty layout.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.it0791.dudubus.fragment.LineFragment;
import com.it0791.dudubus.pojo.CityLine;

final class ClearConfirmListener implements DialogInterface.OnClickListener {
// Instance Fields
final ClearButtonClickListener clearButtonListener;

// Constructors
ClearConfirmListener(final ClearButtonClickListener clearButtonListener) {
    this.clearButtonListener = clearButtonListener;
}

// Public Methods
@Override
public final void onClick(final DialogInterface dialog, final int which) {
    // Unlike the row click listeners, which pass a line, this path calls saveHistory with a null
    // CityLine.
    LineFragment.saveHistory(
        this.clearButtonListener.header.fragment, (CityLine) null);
    // The list and its footer are hidden and the empty layout is shown, so the screen reflects the
    // change without reloading.
    LineFragment
    .getListView(
        this.clearButtonListener.header.fragment)
        .setVisibility(View.GONE);
    LineFragment.getEmptyLayout(
        this.clearButtonListener.header.fragment).setVisibility(
            View.VISIBLE);
    LineFragment.getFooterView(
        this.clearButtonListener.header.fragment).setVisibility(
            View.GONE);
}
}
