package com.welrobex.hyztsport.home.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.SimpleListFragment;
import com.welrobex.hyztsport.home.contract.ChangeAddressContract;
import com.welrobex.hyztsport.home.entity.ChangeAddressEntity;
import com.welrobex.hyztsport.home.presenter.ChangeAddressPresenter;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class ChangeAddressFragment extends SimpleListFragment  implements ChangeAddressContract.View {

    private ChangeAddressPresenter changeAddressPresenter;

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder2(parent, viewType);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position, Object data) {
        bindAddressHolder((ChangeAddressViewHolder) holder, position, (ChangeAddressEntity) data);
    }

    protected void bindAddressHolder(ChangeAddressViewHolder holder, int position, final ChangeAddressEntity entity) {
        holder.addressText.setText(entity.getName());
        holder.addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("selectAddress", entity.getName());
                    // The chosen id is kept in a static field of HomeFragment, turned to text by
                    // concatenation.
                    HomeFragment.sysId = (entity.getId()) + "";
                    // HomeFragment.onActivityResult checks for result code 22 before it reads
                    // selectAddress.
                    getActivity().setResult(22, intent);
                    getActivity().finish();
                }
            }
        });
    }

    protected ChangeAddressViewHolder createViewHolder2(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.change_address_item, parent,false);
        return new ChangeAddressViewHolder(view);
    }

    static public class ChangeAddressViewHolder extends BaseViewHolder {

        TextView addressText;

        public ChangeAddressViewHolder(View itemView) {
            super(itemView);
            addressText=(TextView) getView(R.id.change_address);
        }

    }

    @Override
    protected void loadData(int page) {
        // page is ignored, so every call requests the whole address list.
        changeAddressPresenter.reqAddress();
    }

    @Override
    public BasePresenter[] addCommonPresenter() {
        // Created here, so loadData must not run before addCommonPresenter or
        // changeAddressPresenter is null.
        changeAddressPresenter = new ChangeAddressPresenter();
        return new BasePresenter[]{changeAddressPresenter};
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Three addresses per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        return gridLayoutManager;
    }

    @Override
    public void respAddress(boolean success, List<ChangeAddressEntity> addressList) {
        // success is ignored and the list is handed on as given.
        handleData(addressList);
    }

    @Override
    protected int getPageSize() {
        return 20;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews2() {

    }

}
