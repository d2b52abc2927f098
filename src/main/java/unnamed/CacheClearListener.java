/*
 * Handles a button of a MoreFragment dialog, ignoring which button: it wipes the external and the
 * internal cache through FileUtil with the fragment's activity as context, then shows a success
 * toast.
 */
package unnamed;

import android.content.DialogInterface;

import com.it0791.dudubus.fragment.MoreFragment;
import com.it0791.dudubus.util.FileUtil;
import com.it0791.dudubus.util.ToastUtil;

public final class CacheClearListener implements DialogInterface.OnClickListener {
// Instance Fields
final MoreFragment fragment;

// Constructors
public CacheClearListener(final MoreFragment fragment) {
    this.fragment = fragment;
}

// Public Methods
@Override
public final void onClick(final DialogInterface dialog, final int which) {
    // Both cleanups run before the toast, and the toast text does not depend on their outcome.
    FileUtil.cleanExternalCacheFile(this.fragment.getActivity());
    FileUtil.cleanInternalCache(this.fragment.getActivity());
    ToastUtil.show(this.fragment.getActivity(),
        "缓存清理成功");

}
}
