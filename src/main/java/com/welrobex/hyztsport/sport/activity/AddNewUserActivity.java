/*
 * Screen for entering or editing one person's name, phone, ID type and ID number, returned to the
 * caller as an entity in the activity result. init caps field lengths, pre-fills the fields from
 * an optional entity extra and asks the presenter for the ID types. The presenter's answer lands
 * in getPaperworkType, which fills certificatesList. The type dialog reads that list, and adds a
 * default entry if it is still empty. The submit button and the row both run compareData, then
 * return getCurrentEntity under ADD_USER_INFO with RESULT_OK.
 */
package com.welrobex.hyztsport.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseCenterActivity;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.main.StaticWebViewActivity;
import com.welrobex.hyztsport.match.entity.ReqAddUserInfo;
import com.welrobex.hyztsport.sport.contract.AddUserInfoContract;
import com.welrobex.hyztsport.sport.entity.AppointAddUserEntity;
import com.welrobex.hyztsport.sport.presenter.AddUserInfoPresenter;
import com.welrobex.hyztsport.widget.CrossEditText;
import com.welrobex.hyztsport.widget.SimpleItem;
import com.welrobex.hyztsport.widget.selectedDialog.SelectDialog;
import com.zenvotia.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增使用人
 */
public class AddNewUserActivity extends BaseCenterActivity<AddUserInfoPresenter> implements AddUserInfoContract.View {

    /**
     * Intent extra key under which the built entity is handed back to the caller in the result.
     */
    public static final String ADD_USER_INFO="add_user_info";
    @BindView(R.id.simple_item_name)
    SimpleItem simple_item_name;

    @BindView(R.id.simple_item_identity)
    SimpleItem simple_item_identity;

    @BindView(R.id.simple_item_id_num)
    SimpleItem simple_item_id_num;

    @BindView(R.id.simple_item_phone_num)
    SimpleItem simple_item_phone_num;

    @BindView(R.id.iv_selected_icon)
    ImageView iv_selected_icon;
    /**
     * The identity item's edit view, kept so its own click can open the type dialog.
     */
    private CrossEditText identityCross;
    /**
     * Agreement checkbox state, toggled by the icon and required by compareData before the entity
     * can be returned.
     */
    private boolean isSelectedBtn=false;


    /**
     * ID-type choices shown in the dialog, replaced by the presenter's list when that request
     * succeeds.
     */
    private List<String> certificatesList = new ArrayList<>();
    private String reserveVenueData,receiveVenueTime,code;
    private ReqAddUserInfo reqAddUserInfo;
    /**
     * Entity passed in for editing; null when adding, which also decides the checked flag in
     * getCurrentEntity.
     */
    private AppointAddUserEntity entity;


    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        isSelectedBtn=false;
        // ID numbers are limited to 18 characters and phone numbers to 11, with the phone keyboard
        // for the latter.
        simple_item_id_num.getEditView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        simple_item_phone_num.getEditView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        simple_item_phone_num.getEditView().setInputType(InputType.TYPE_CLASS_PHONE);
        if(getIntent()!=null){
            // When the caller passes an entity under "add_info_entity", its four values pre-fill
            // the fields so an existing person can be edited.
            entity= (AppointAddUserEntity) getIntent().getSerializableExtra("add_info_entity");
            if(entity!=null){
                simple_item_name.getEditView().setText(entity.getName());
                simple_item_phone_num.getEditView().setText(entity.getPhone());
                simple_item_id_num.getEditView().setText(entity.getPaperworkNum());
                simple_item_identity.getEditView().setText(entity.getPaperworkType());
            }
        }

        simple_item_name.setIcon(getDrawable(R.drawable.ic_yylist_name));


        simple_item_identity.setIcon(getDrawable(R.drawable.ic_yylist_idtype));
        simple_item_identity.setEnableStatus(false);
        identityCross=simple_item_identity.getEditView();
        // The type is picked from the dialog; clicks on the inner edit view open it as well as
        // clicks on the item itself.
        identityCross.setOnClickListener(v -> showCertificatesTypeDialog(simple_item_identity.getEditView()));

        simple_item_id_num.setIcon(getDrawable(R.drawable.ic_yylist_id));

        simple_item_phone_num.setIcon(getDrawable(R.drawable.ic_yylist_phone));
        // The types arrive asynchronously in getPaperworkType; until then the dialog falls back to
        // its default entry.
        presenter.reqPaperworkType();
    }

    @Override
    public AddUserInfoPresenter getPresenter() {
        return new AddUserInfoPresenter();
    }

    /**
     * Single click handler for the agreement link, type picker, agreement toggle and both submit
     * targets, wired by the generated binding class.
     */
    @OnClick({R.id.iv_selected_icon,R.id.tv_add_user_btn,R.id.rl_add_user,R.id.simple_item_identity,R.id.tv_add_user_agree_url})
    public void onClicker(View view) {
        switch (view.getId()) {
            case R.id.tv_add_user_agree_url:
                Intent intent=new Intent(this,StaticWebViewActivity.class);
                intent.putExtra("from","add");
                startActivity(intent);
                break;
            case R.id.simple_item_identity:
                showCertificatesTypeDialog(simple_item_identity.getEditView());
                break;
            case R.id.iv_selected_icon:
                isSelectedBtn=!isSelectedBtn;
                // The icon background mirrors the new state, selected or normal.
                iv_selected_icon.setBackgroundResource(isSelectedBtn?R.drawable.ic_singlechoice_selected:R.drawable.ic_singlechoice_normal);
               break;
            case R.id.rl_add_user:
            // The row and the button act the same: only valid input closes the screen, and invalid
            // input leaves it open after a toast.
            case R.id.tv_add_user_btn:
                if(compareData()){
                   Intent intent1=new Intent();
                   intent1.putExtra(ADD_USER_INFO,getCurrentEntity());
                   setResult(RESULT_OK,intent1);
                   finish();
                }
                break;
        }
    }



    private void gotoReqAddUser(){
        reqAddUserInfo=new ReqAddUserInfo();
        reqAddUserInfo.setReserveDate(reserveVenueData);
        reqAddUserInfo.setArriveTime(receiveVenueTime);
        String name= simple_item_name.getEditView().getText().toString();
        String phone= simple_item_phone_num.getEditView().getText().toString();
        String idNum= simple_item_id_num.getEditView().getText().toString();
        String identity= simple_item_identity.getEditView().getText().toString();
        AppointAddUserEntity entity=new AppointAddUserEntity();
        entity.setPhone(phone);
        entity.setName(name);
        entity.setPaperworkType(identity);
        entity.setPaperworkNum(idNum);
        List<AppointAddUserEntity> list=new ArrayList<>();
        list.add(entity);
        reqAddUserInfo.setCode(code);
        reqAddUserInfo.setReservePersonReq(list);
        LoadingDialogUtil.show(this);
    }


    /**
     * 校验添加的数据
     * @return
     */
    private boolean compareData() {
        String name= simple_item_name.getEditView().getText().toString();
        String phone= simple_item_phone_num.getEditView().getText().toString();
        String idNum= simple_item_id_num.getEditView().getText().toString();
        String identity= simple_item_identity.getEditView().getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showNormal("请填写姓名");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showNormal("请填写手机号码");
            return false;
        }

        if (TextUtils.isEmpty(idNum)) {
            ToastUtil.showNormal("请填写身份证号");
            return false;
        }
        if (TextUtils.isEmpty(identity)) {
            ToastUtil.showNormal("请填写证件类型");
            return false;
        }
        if (!isSelectedBtn) {
            ToastUtil.showNormal("请同意相关协议");
            return false;
        }
        return true;
    }


    /**
     * Opens a wheel dialog over the current type list and writes the chosen item into the given
     * field, then dismisses.
     */
    private void showCertificatesTypeDialog(final EditText editText) {
        final SelectDialog dialog=new SelectDialog(this, R.style.MyDialogBg, "证件类型");
        dialog.show();
        // An empty list, for example before the presenter answers, gets the default ID-card entry
        // so the wheel always has a choice.
        if (null != certificatesList && 0 == certificatesList.size()) {
             certificatesList.add("身份证");
        }
        dialog.setDateInfoWheel(certificatesList);
        dialog.setListener((item, position) -> {
            // A null item still fills the field with the default ID-card type, so the type field
            // is never left empty by a selection.
            if(item!=null){
                editText.setText(item.toString());
            }else{
                editText.setText("身份证");
            }
            if(dialog!=null){
                dialog.dismiss();
            }
        });
        simple_item_identity.setEnableStatus(false);
    }



    @Override
    public void resAddUserData(boolean isSuccess, Object code) {
    }

    @Override
    public void resAddUserFailData(boolean isSuccess, String errMsg) {
    }

    @Override
    public void getPaperworkType(boolean isSuccess, List<String> list) {
        // Closes any loading dialog whether the request succeeded or not.
        LoadingDialogUtil.close();
        if(isSuccess&&list!=null){
            certificatesList.clear();
            // The received list replaces the field by reference; clear() empties the previous list
            // object before the swap.
            certificatesList=list;
        }else{
           // On failure or a null list, the default type is appended if the list is still empty.
           if(certificatesList!=null&&certificatesList.isEmpty()){
               certificatesList.add("身份证");
           }
        }

    }

    /**
     * Builds a new entity from the current field texts rather than changing the one passed in.
     */
    private AppointAddUserEntity getCurrentEntity(){
        AppointAddUserEntity entity1=new AppointAddUserEntity();
        entity1.setName( simple_item_name.getEditView().getText().toString());
        entity1.setPhone(simple_item_phone_num.getEditView().getText().toString());
        entity1.setPaperworkNum(simple_item_id_num.getEditView().getText().toString());
        entity1.setPaperworkType(simple_item_identity.getEditView().getText().toString());
        // Marked checked only when the screen was opened with an existing entity.
        entity1.setChecked(entity!=null?true:false);
        return entity1;

    }

    @Override
    protected int getTitleRes() {
        return R.string.add_new_user;
    }

    @Override
    protected boolean hasBackNavigation() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_user_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
