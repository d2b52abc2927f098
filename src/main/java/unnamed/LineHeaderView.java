/*
 * Header for the line history list. It inflates line_list_header into itself and wires its clear
 * button to ClearButtonClickListener, which later reaches the fragment through this view's
 * fragment field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.fragment.LineFragment;

public final class LineHeaderView extends LinearLayout {

// Instance Fields
private TextView clearButton;
final LineFragment fragment;

// Constructors
public LineHeaderView(final LineFragment fragment, final Context context) {
    super(context);
    this.fragment = fragment;
    // The inflater comes from the fragment's activity, so the fragment must be attached when the
    // header is built.
    final LayoutInflater inflater = (LayoutInflater) this.fragment
        .getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View view = inflater.inflate(
        R.layout.line_list_header, this);
    this.clearButton = (TextView) view.findViewById(R.id.button_clear);
    this.clearButton
        .setOnClickListener(new ClearButtonClickListener(this));
}

}
