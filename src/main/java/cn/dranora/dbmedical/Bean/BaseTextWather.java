package cn.dranora.dbmedical.Bean;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.dranora.dbmedical.R;

/**
 * 只需实现 onTextChanged 的 TextWatcher。
 */
public abstract class BaseTextWather implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Puts watcher on editText in place of the one an earlier call put there, so a field bound again
     * (a list row rebound) keeps a single watcher.
     */
    public static void replace(EditText editText, BaseTextWather watcher) {
        Object old = editText.getTag(R.id.text_watcher);
        if (old instanceof BaseTextWather) {
            editText.removeTextChangedListener((BaseTextWather) old);
        }
        editText.setTag(R.id.text_watcher, watcher);
        editText.addTextChangedListener(watcher);
    }
}
