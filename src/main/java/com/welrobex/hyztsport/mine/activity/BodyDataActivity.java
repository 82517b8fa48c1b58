/*
 * Shows and edits the user's body data: birthday, gender, height and weight. init creates an empty
 * RegisterBean and asks the presenter for the current user info. getUserInfoData copies the
 * returned values into that bean and onto the SimpleItem rows. Each row's picker writes its choice
 * into the same bean and into its row text, and the update button sends the bean through
 * presenter.updateUserInfo after a birthday check. A successful update response refreshes the bean
 * and closes the screen, while a failed one shows the server's message.
 */
package com.welrobex.hyztsport.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.mine.contract.UserInfoContract;
import com.welrobex.hyztsport.mine.login.entity.LoginEntity;
import com.welrobex.hyztsport.mine.login.entity.RegisterBean;
import com.welrobex.hyztsport.mine.presenter.UseInfoPresenter;
import com.welrobex.hyztsport.mine.view.GenderSelectDialog;
import com.welrobex.hyztsport.utils.DefaultData;
import com.welrobex.hyztsport.widget.SimpleItem;
import com.welrobex.hyztsport.widget.picker.CalendarUtils;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;
import com.welrobex.hyztsport.widget.selectedDialog.SelectDialog;
import com.welrobex.hyztsport.widget.selectedDialog.bean.HeightEntity;
import com.welrobex.hyztsport.widget.selectedDialog.bean.WeightEntity;
import com.zenvotia.common.utils.CommonMethod;
import com.zenvotia.common.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * description: 身体数据
 */
public class BodyDataActivity extends BaseActivity<UseInfoPresenter>
        implements UserInfoContract.View {

    @BindView(R.id.simple_item_body_birth)
    SimpleItem simpleItemBodyBirth;
    @BindView(R.id.simple_body_sex)
    SimpleItem simpleBodySex;
    @BindView(R.id.simple_body_height)
    SimpleItem simpleBodyHeight;
    @BindView(R.id.simple_item_weight_data_fight)
    SimpleItem simpleItemWeightDataFight;
    @BindView(R.id.simple_item_face_data)
    SimpleItem simpleItemFaceData;

    /**
     * Edit buffer shared by init, the pickers, setInfo and the update button, holding every value
     * as a string. It is null before init and again after onDestroy, and the update branch checks
     * for that.
     */
    private RegisterBean registerBean;
    private GenderSelectDialog genderSelectDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_body_data_layout;
    }

    @Override
    protected int getTitleRes() {
        return R.string.mine_body_data;
    }

    @Override
    protected boolean hasBackNavigation() {
        return true;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // The bean is created before the request, so the pickers have somewhere to write even if
        // the info request fails or returns no register data.
        registerBean = new RegisterBean();
        // Each of the three result callbacks below closes this dialog again.
        LoadingDialogUtil.show(this);
        presenter.requestUserInfo();
    }

    @Override
    public UseInfoPresenter getPresenter() {
        return new UseInfoPresenter();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.simple_item_body_birth, R.id.simple_body_sex, R.id.simple_body_height
            , R.id.simple_item_weight_data_fight, R.id.simple_item_face_data, R.id.ll_body_data_update
            , R.id.tv_body_data_update})
    public void onClick(View view) {
        // Returns early when CommonMethod.isFastClick returns true, on top of the debouncing that
        // the binding class adds.
        if (CommonMethod.isFastClick()) {
            return;
        }
        // Bounds the birthday picker to years from 1940 up to the current year.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        switch (view.getId()) {
            case R.id.simple_item_body_birth:
                new CalendarUtils()
                        .setCalendarData(BodyDataActivity.this, 1940, currentYear, false
                                , simpleItemBodyBirth.descriptionTextView(), new CalendarUtils.TimeDataInterf() {
                            @Override
                            public void timeDataStr(String dataStr) {
                                // The picked string is stored unchanged and later parsed by
                                // dateToStamp as yyyy-MM-dd when the user presses update.
                                registerBean.setBirthday(dataStr);
                                simpleItemBodyBirth.setDescription(TextUtils.isEmpty(dataStr) ? "" : dataStr);
                            }
                        });
                break;
            case R.id.simple_body_sex:
                setGender();
                break;
            case R.id.simple_body_height:
                // Height and weight share one dialog helper, and the type constant chooses which
                // default list it loads.
                showAgeOrHightDialog(SelectDialog.TITLE_DIALOG_HEIGHT);
                break;
            case R.id.simple_item_weight_data_fight:
                showAgeOrHightDialog(SelectDialog.TITLE_DIALOG_WEIGHT);
                break;
            case R.id.ll_body_data_update:
            case R.id.tv_body_data_update:
                // Skips the update if the bean has already been released by onDestroy.
                if (registerBean != null) {
                    try {
                        // A birthday later than now is rejected with a toast. A null or
                        // unparseable birthday throws inside the try, and the catch logs it and
                        // shows the same toast, so no update is sent.
                        if (Long.parseLong(dateToStamp(registerBean.getBirthday())) > System.currentTimeMillis()) {
                            ToastUtil.showNormal("请选择正确日期!");
                            return;
                        }
                        LoadingDialogUtil.show(BodyDataActivity.this);
                        presenter.updateUserInfo(registerBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showNormal("请选择正确日期!");
                    }
                }
                break;
        }
    }

    /**
     * Opens a SelectDialog filled with the default weight or height list. One listener serves both
     * lists by checking the picked entity's class. For example, a WeightEntity with weight 65
     * stores "65" in the bean and shows "65 kg" on the row. The dialog closes after any pick.
     */
    private void showAgeOrHightDialog(int type) {
        final SelectDialog dialog = new SelectDialog(this, R.style.MyDialogBg, type);
        dialog.show();
        if (type == SelectDialog.TITLE_DIALOG_WEIGHT) {
            dialog.setWeightInfo(DefaultData.buildWeightDefList());
        } else {
            dialog.setHeightInfo(DefaultData.buildHeightDefList());
        }
        dialog.setListener(new IItemListener() {
            @Override
            public void onItemClick(Object entity, int currPosition) {
                if (entity instanceof WeightEntity) {
                    WeightEntity weightEntity = (WeightEntity) entity;
                    registerBean.setWeight(weightEntity.weight + "");
                    simpleItemWeightDataFight.setDescription(weightEntity.weight + " kg");
                } else if (entity instanceof HeightEntity) {
                    HeightEntity hightEntity = (HeightEntity) entity;
                    registerBean.setHeight(hightEntity.height + "");
                    simpleBodyHeight.setDescription(hightEntity.height + " cm");
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds the gender dialog and its listener. A pick equal to BOY_CONSTANT or GIRD_CONSTANT
     * stores that constant as text in the bean and sets the row text; any other value changes
     * nothing.
     */
    private void setGender() {
        genderSelectDialog = new GenderSelectDialog(this, R.style.ActionSheetDialogStyle);
        genderSelectDialog.setOnItemClickListener(new GenderSelectDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int type) {
                if (type == GenderSelectDialog.BOY_CONSTANT) {
                    registerBean.setGender(String.valueOf(type));
                    simpleBodySex.setDescription("男");
                } else if (type == GenderSelectDialog.GIRD_CONSTANT) {
                    registerBean.setGender(String.valueOf(type));
                    simpleBodySex.setDescription("女");
                }

            }
        });
    }

    @Override
    public void getUserInfoData(LoginEntity entity, boolean isSuccess) {
        LoadingDialogUtil.close();
        if (isSuccess && entity != null && entity.getRegister() != null) {
            setInfo(entity);
        }
    }

    /**
     * Copies the four editable fields into the activity's own bean rather than replacing it, then
     * renders the rows from the server's register object.
     */
    private void setInfo(LoginEntity entity) {
        registerBean.setHeight(entity.getRegister().getHeight());
        registerBean.setWeight(entity.getRegister().getWeight());
        registerBean.setGender(entity.getRegister().getGender());
        registerBean.setBirthday(entity.getRegister().getBirthday());
        setInfoData(entity.getRegister());
    }

    /**
     * On success the rows are refreshed and the screen closes at once. A failed or empty response
     * keeps the screen open with the user's edits.
     */
    @Override
    public void resUpdateData(LoginEntity entity, boolean isSuccess) {
        LoadingDialogUtil.close();
        if (isSuccess && entity != null && entity.getRegister() != null) {
            setInfo(entity);
            finish();
        }
    }

    @Override
    public void resUpdateFailData(String msg, boolean isSuccess) {
        LoadingDialogUtil.close();
        ToastUtil.showNormal(msg);
    }

    /**
     * The parameter shadows the field, so this reads the server's object, not the activity's bean.
     * An empty birthday, height or weight shows blank, and units are added only when a value is
     * present, so "170" becomes "170 cm". A null gender leaves the sex row untouched, and a value
     * other than "1" or "2" shows "未知". The face-data row always shows "未录入".
     */
    private void setInfoData(RegisterBean registerBean) {
        if (registerBean != null) {
            simpleItemBodyBirth.setDescription(TextUtils.isEmpty(registerBean.getBirthday()) ? "" : registerBean.getBirthday());
            if (registerBean.getGender() != null) {
                if ("1".equals(registerBean.getGender())) {
                    simpleBodySex.setDescription("男");
                } else if ("2".equals(registerBean.getGender())) {
                    simpleBodySex.setDescription("女");
                } else {
                    simpleBodySex.setDescription("未知");
                }
            }

            simpleBodyHeight.setDescription(TextUtils.isEmpty(registerBean.getHeight()) ? "" : registerBean.getHeight() + " cm");
            simpleItemWeightDataFight.setDescription(TextUtils.isEmpty(registerBean.getWeight()) ? "" : registerBean.getWeight() + " kg");
            simpleItemFaceData.setDescription("未录入");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the bean makes the update branch ignore any click that arrives late.
        registerBean = null;
    }

    @SuppressLint("SimpleDateFormat")
    private String dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        return String.valueOf(ts);
    }

    @Override
    public void getUploadUrl(String url, boolean isSuccess, String msg) {
    }
}
