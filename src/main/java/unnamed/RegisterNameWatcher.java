/*
 * Marks the nickname field with an error when its trimmed text is longer than seven characters,
 * checking on every text change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.it0791.dudubus.activity.login.RegisterUserInfoActivity;
import com.it0791.dudubus.util.AndroidUtil;

public final class RegisterNameWatcher implements TextWatcher {

    final RegisterUserInfoActivity activity;
    private String text;

    public RegisterNameWatcher(final RegisterUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s.toString().trim();
        // Example: "abcdefgh" (8 characters) sets the error, while " abcdefg " trims to 7 and
        // passes; this watcher does not clear an error once it is set.
        if (text.length() > 7) {
            AndroidUtil.setError(RegisterUserInfoActivity.getNicknameEdit(this.activity), "字数不能超过7个");
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
