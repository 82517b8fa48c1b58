/*
 * Shows a paged list of body-health records as cards. loadData records the requested page, shows a
 * loading dialog and asks the presenter for 20 records. getSuccess closes the dialog, shows an
 * empty state when the list is null, and either replaces the rows (page 1) or appends to them.
 * createViewHolder inflates one card per row, and bindItem casts the row data before
 * bindHealthyItem fills in the text, the blood-pressure gauges and the colored labels. The page
 * field is the state shared by each request and its response.
 */
package com.welrobex.hyztsport.mine.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.SimpleListFragment;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.mine.contract.MyBodyHealthyContract;
import com.welrobex.hyztsport.mine.entity.MyBodyHealthEntity;
import com.welrobex.hyztsport.mine.presenter.MyBodyHealthyPresenter;
import com.welrobex.hyztsport.widget.CustomHealthProgress;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class MyBodyHealthyFragment  extends SimpleListFragment implements MyBodyHealthyContract.View {
    /**
     * Created in addCommonPresenter; loadData calls it, so that method must have run before the
     * first page is requested.
     */
    private MyBodyHealthyPresenter myBodyHealthyPresenter;
    /**
     * Last page passed to loadData; getSuccess reads it to choose between replacing and appending
     * rows.
     */
    private int page = 1;



    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return super.createLayoutManager();
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup viewGroup, int viewType){
        return createHealthyViewHolder(viewGroup,viewType);
    }

    /**
     * 更新列表View
     *
     * @param holder  holder
     * @param type    类型
     * @param subject item数据
     */
    @Override
    protected void bindItem(BaseViewHolder holder, final int type, Object subject) {
        // Both casts assume the holder came from createHealthyViewHolder and the row data is a
        // ListBean; anything else throws ClassCastException.
        final MyBodyHealthyViewHolder myHealthyViewHolder = (MyBodyHealthyViewHolder) holder;
        final MyBodyHealthEntity.ListBean subjectt = (MyBodyHealthEntity.ListBean) subject;
        bindHealthyItem(myHealthyViewHolder,type,subjectt);

    }

    protected void bindHealthyItem(final MyBodyHealthyViewHolder holder, final int type, final MyBodyHealthEntity.ListBean subject) {
        holder.systolicProgress.setTitle("收缩压");
        holder.tvHeight.setText(subject.getHeight());
        holder.tvGmtCreate.setText(subject.getGmtCreate());
        holder.tvWeight.setText(subject.getWeight());
        holder.tvFat.setText(subject.getFat());
        // A null or empty resting heart rate is shown as "-" instead of blank.
        holder.tvHeartRate.setText(TextUtils.isEmpty(subject.getRestingHeartRate()) ? "-" : (subject.getRestingHeartRate() + ""));
        holder.tvBmi.setText(subject.getBmi() + "");
        holder.tvScore.setText(subject.getScore()+"");

        // Both pressures arrive as strings and must hold plain decimal integers, otherwise
        // Integer.parseInt throws NumberFormatException.
        holder.diastolicProgress.setTextNum(Integer.parseInt(subject.getBloodMinPressure()));
        holder.systolicProgress.setTextNum(Integer.parseInt(subject.getBloodMaxPressure()));

        holder.tvSystolicRisk.setText(subject.getBloodMaxPressureRisk());
        holder.tvDiastolicRisk.setText(subject.getBloodMinPressureRisk());
        holder.tvBodyShape.setText(subject.getBodyShape());

        // Only these four body-shape values get the healthy background; every other value,
        // including one that differs by a single character, gets the fatter background.
        if (subject.getBodyShape().equals("偏瘦肌肉")||subject.getBodyShape().equals("标准型")||subject.getBodyShape().equals("非常肌肉")||subject.getBodyShape().equals("标准肌肉")){
            holder.tvBodyShape.setBackgroundResource(R.drawable.is_healthy_bg);
        }else{
            holder.tvBodyShape.setBackgroundResource(R.drawable.fatter_bg);
        }
        // Size goes by character count: "标准型" has 3 characters and stays at 14, while "偏瘦肌肉" has 4
        // and drops to 12.
        if (subject.getBodyShape().length()>3){
            holder.tvBodyShape.setTextSize(12);
        }else{
            holder.tvBodyShape.setTextSize(14);
        }


        // Each of the three risk values picks a matching background and text color. Any other
        // value falls to default and leaves the label with whatever styling this recycled holder
        // last had.
        switch (subject.getBloodMaxPressureRisk()) {

            case "较低":
                holder.tvSystolicRisk.setBackgroundResource(R.drawable.healthy_lower);
                holder.tvSystolicRisk.setTextColor(Color.parseColor("#FB9E2B"));
                break;
            case "正常":
                holder.tvSystolicRisk.setBackgroundResource(R.drawable.healthy_normal);
                holder.tvSystolicRisk.setTextColor(Color.parseColor("#5EC58E"));
                break;
            case "较高":
                holder.tvSystolicRisk.setBackgroundResource(R.drawable.healthy_higher);
                holder.tvSystolicRisk.setTextColor(Color.parseColor("#FF5A5A"));
                break;

            default:
                break;
        }
        // Same mapping as the systolic label, applied to the diastolic risk label.
        switch (subject.getBloodMinPressureRisk()) {

            case "较低":
                holder.tvDiastolicRisk.setBackgroundResource(R.drawable.healthy_lower);
                holder.tvDiastolicRisk.setTextColor(Color.parseColor("#FB9E2B"));
                break;
            case "正常":
                holder.tvDiastolicRisk.setBackgroundResource(R.drawable.healthy_normal);
                holder.tvDiastolicRisk.setTextColor(Color.parseColor("#5EC58E"));
                break;
            case "较高":
                holder.tvDiastolicRisk.setBackgroundResource(R.drawable.healthy_higher);
                holder.tvDiastolicRisk.setTextColor(Color.parseColor("#FF5A5A"));
                break;

            default:
                break;
        }
    }




    protected MyBodyHealthyViewHolder createHealthyViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.body_heath_item, parent, false);
        MyBodyHealthyViewHolder holder = new MyBodyHealthyViewHolder(v);
        return holder;
    }

    /**
     * Looks up every child view once, when the card is created, so binding a row only sets values
     * and does not search the view tree.
     */
    public static class MyBodyHealthyViewHolder extends BaseViewHolder {
        //身高
        TextView tvHeight;
        //测量时间
        TextView tvGmtCreate;
        //体重
        TextView tvWeight;
        //BMI
        TextView tvBmi;
        //脂肪率
        TextView tvFat;
        //静息心率
        TextView tvHeartRate;
        //分数
        TextView tvScore;
        //身材
        TextView tvBodyShape;
        //舒张压
        CustomHealthProgress diastolicProgress;
        //收缩压
        CustomHealthProgress systolicProgress;
        /**
         * Risk labels whose background and text color bindHealthyItem sets from the risk strings.
         */
        TextView tvSystolicRisk;
        TextView tvDiastolicRisk;

        public MyBodyHealthyViewHolder(View itemView) {
            super(itemView);
            tvHeight=(TextView) itemView.findViewById(R.id.body_heath_height);
            tvGmtCreate=(TextView) itemView.findViewById(R.id.body_heath_gmtcreate);
            tvWeight=(TextView) itemView.findViewById(R.id.body_heath_weight);
            tvBmi=(TextView) itemView.findViewById(R.id.body_heath_bmi);
            tvFat=(TextView) itemView.findViewById(R.id.body_heath_fat);
            tvHeartRate=(TextView) itemView.findViewById(R.id.body_heath_HeartRate);
            tvScore=(TextView) itemView.findViewById(R.id.body_heath_score);
            tvBodyShape=(TextView) itemView.findViewById(R.id.body_heath_bodyShape);
            diastolicProgress=(CustomHealthProgress) itemView.findViewById(R.id.custom_healthy_progress_shuzhang);
            systolicProgress=(CustomHealthProgress) itemView.findViewById(R.id.custom_healthy_progress_shousuo);
            tvSystolicRisk=(TextView) itemView.findViewById(R.id.custom_healthy_progress_shousuo_risk);
            tvDiastolicRisk=(TextView) itemView.findViewById(R.id.custom_healthy_progress_shuzhang_risk);
        }
    }




    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews2() {

    }

    @Override
    protected int getPageSize() {
        return 20;
    }

    /**
     * Stores the page before the request so that getSuccess, which runs later, knows whether the
     * response starts a new list or continues one; the size 20 matches getPageSize.
     */
    @Override
    protected void loadData(int page) {
        this.page =page;
        LoadingDialogUtil.show(getActivity());
        myBodyHealthyPresenter.getMyBodyHealthData(String.valueOf(page), String.valueOf(20));
    }

    /**
     * Creates the presenter that loadData calls and returns it as the only entry of the array.
     */
    @Override
    public BasePresenter[] addCommonPresenter() {
        myBodyHealthyPresenter = new MyBodyHealthyPresenter();
        return new BasePresenter[]{myBodyHealthyPresenter};
    }

    /**
     * Closes the loading dialog first on every call, whatever the outcome.
     */
    @Override
    public void getSuccess(boolean isSuccess, List<MyBodyHealthEntity.ListBean> list,String notice) {
        LoadingDialogUtil.close();
        // A null list shows the empty-state picture and message and clears header views; a
        // non-null list, even an empty one, hides that state.
        if (list == null){

            emptyContent(R.drawable.quesheng,"没有身体健康分析记录");
            adapter.removeAllHeaderView();
        }else{
            hideContent();
        }
        // A failed response leaves the rows as they are. Page 1 replaces all rows; after
        // loadData(3), for example, the response goes behind the rows of pages 1 and 2.
        if (isSuccess) {
            if (page == 1) {
                handleData(list);
            } else {
                appendData(list);
            }
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
