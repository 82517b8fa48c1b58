/*
 * Lets the user edit either a nickname or a phone number in one text field and hands the trimmed
 * value back to the caller as an activity result. init reads the starting text and the mode flag
 * from the launching intent. A TextWatcher cuts input that goes over the length budget as it is
 * typed, and toEdit validates the text before returning it under UPDATE_NICK. The phone flag is
 * set once in init and shared by the watcher and the validation to pick hints, input type and
 * which toasts appear.
 */
package com.welrobex.hyztsport.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.utils.CommonMethod;
import com.zenvotia.common.utils.ToastUtil;

public class UpdateNickActivity extends BaseActivity {

    /**
     * Result extra key; callers read the returned text from the result intent under this key.
     */
    public static final String UPDATE_NICK = "update_name";

    @BindView(R.id.et_update_nick_save)
    EditText etUpdateNickSave;
    @BindView(R.id.tv_setting_desc)
    TextView tvSettingDesc;

    /**
     * Budget in the weighted units of calculateLength, so it allows up to 12 non-ASCII characters
     * or 24 ASCII ones.
     */
    private static final long MAX_NUM_INPUT = 12;

    private MenuItem menuItem;
    /**
     * False unless the intent's goto_update_phone_data extra is true; it switches the hint,
     * keyboard type and description text, and adds a phone-number check.
     */
    private boolean isUpdatePhone;

    @Override
    public void init(@Nullable Bundle bundle) {
        toolbar.inflateMenu(R.menu.update_nick_right_menu);
        menuItem = toolbar.getMenu().findItem(R.id.edit);
        visibleTitleView(false);

        initSaveEditView();
        if (getIntent() != null) {
            String nickName = getIntent().getStringExtra("nick_name");
            if (!TextUtils.isEmpty(nickName)) {
                etUpdateNickSave.setText(nickName);
                // Places the cursor after the prefilled name so typing appends to it.
                etUpdateNickSave.setSelection(nickName.length());
            }
            isUpdatePhone = getIntent().getBooleanExtra("goto_update_phone_data", false);
            etUpdateNickSave.setHint(isUpdatePhone?"请输入手机号":"请输入昵称");
            etUpdateNickSave.setInputType(isUpdatePhone?InputType.TYPE_CLASS_PHONE:InputType.TYPE_CLASS_TEXT);
            tvSettingDesc.setText(getString(isUpdatePhone?R.string.update_nick__phone_hint:R.string.update_nick_hint));
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected boolean hasBackNavigation() {
        return true;
    }

    @Override
    protected int getTitleRes() {
        return R.string.update_nick;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_nick_layout;
    }

    private void initSaveEditView() {
        etUpdateNickSave.addTextChangedListener(mTextWatcher);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            editStart = etUpdateNickSave.getSelectionStart();
            editEnd = etUpdateNickSave.getSelectionEnd();
            // Detaches the watcher while editing so the deletions and setText below do not
            // re-enter afterTextChanged.
            etUpdateNickSave.removeTextChangedListener(mTextWatcher);

            // Removes the character just before the cursor, one per pass, until the weighted
            // length fits; for example 25 ASCII characters weigh 12.5, which rounds to 13, so one
            // is removed and the remaining 24 weigh 12.
            while (calculateLength(editable.toString()) > MAX_NUM_INPUT) {
                editable.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
                // In phone mode the text is still cut but no toast is shown.
                if(!isUpdatePhone) {
                    ToastUtil.showNormal("最多输入12个字");
                }
            }
            etUpdateNickSave.setText(editable);
            // Restores the cursor, moved back by one for each deleted character.
            etUpdateNickSave.setSelection(editStart);
            etUpdateNickSave.addTextChangedListener(mTextWatcher);
        }
    };

    // ASCII characters count as half a character, all others as one
    private long calculateLength(CharSequence c) {
        // Adds half a unit for codes 1 to 126 and a whole unit for everything else, then rounds
        // half up, so "abc" sums to 1.5 and returns 2.
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    public void toEdit(MenuItem item) {
        // Surrounding whitespace is dropped before both validation and return.
        String trim = etUpdateNickSave.getText().toString().trim();
        if (compareInput(trim)) {
            setResult(RESULT_OK, new Intent().putExtra(UPDATE_NICK, trim));
            finish();
        }
    }

    private boolean compareInput(String edittext) {
        if (TextUtils.isEmpty(edittext)) {
            ToastUtil.showNormal(isUpdatePhone?"请输入手机号码":"请输入昵称");
            return false;
        }

        // Rejects weights of 1 or less: one Chinese character (1) or "ab" (1) fails, while "abc"
        // (1.5 rounds to 2) or two Chinese characters pass.
        if(calculateLength(edittext)<=1){
            ToastUtil.showNormal("最少输入2个字");
            return false;
        }

        // The phone format check runs only in phone mode, after the empty and length checks.
        if(isUpdatePhone&&!CommonMethod.isMobileNO(edittext)){
            ToastUtil.showNormal("请输入正确手机号码");
            return false;
        }

        return true;
    }
}
