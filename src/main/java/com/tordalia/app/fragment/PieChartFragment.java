/*
 * Shows fee spending for one selected date as a pie chart, with a caption for the largest category
 * and the overall total. onActivityCreated wires the views, sizes the chart from the screen width
 * and sends the first request, and onDateChanged sends it again for a new date. uiSuccess turns
 * the response into parallel values, names, ids and colors arrays that hold only non-zero
 * categories, feeds them to the chart and selects the largest slice. The arrays, selectedId and
 * totalFee are fields replaced on every successful response.
 */
package com.tordalia.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseDateFragment;
import com.tordalia.app.bean.FeeExpendSticBean;
import com.tordalia.app.bean.FeeExpendSticBean.FeeExpendStic;
import com.tordalia.app.bean.OFBaseBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.view.piechartview.PieChartView;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PieChartFragment extends BaseDateFragment {
    protected PieChartView pieChart;
    private TextView totalValueView;
    private float density = 0;
    private float barWidth = 4;
    private int startOffset = 0;
    private String textColor = "#000000";
    TextView categoryNameView;
    TextView categoryValueView;
    private LinearLayout categoryLayout;

    String explainText;

    /**
     * Returns the index of the first largest entry, because ties keep the earlier index; an empty
     * array yields 0. Example: {2, 7, 7} gives 1.
     */
    public static int indexOfMax(float[] values) {
        int maxIndex = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i] > values[maxIndex]) {
                maxIndex = i;
            }
        }
        return maxIndex;
    }

    private void initDensity(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Converts density-independent units to pixels; at a density of 2.0 the 40 used for the margin
     * becomes 80.
     */
    private float toPixels(float value) {
        if (this.density != 1.0F) {
            value = value * this.density;
        }
        return value;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();

        // explainText is a format string that uiSuccess fills with the largest category's name and
        // its percentage.
        explainText = this.getResources().getString(R.string.explain_pie);
        initDensity(getActivity());
        int margin = (int) toPixels(40);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The radius is half the screen width less the margin: on a 1080-pixel-wide screen at
        // density 3.0 the margin is 120 and the radius 420.
        int xOffset = displayMetrics.widthPixels / 2 - margin;
        categoryNameView = (TextView) getActivity().findViewById(R.id.tv_category_name);
        categoryValueView = (TextView) getActivity().findViewById(R.id.tv_category_value);
        categoryLayout = (LinearLayout) getActivity().findViewById(R.id.ll_category);
        categoryLayout.setOnClickListener(new CostDetailClickListener(this));
        totalValueView = (TextView) getActivity().findViewById(R.id.tv_total_value);

        pieChart = (PieChartView) getActivity().findViewById(R.id.parbar_view);
        pieChart.setRotateEnabled(true);
        pieChart.setBarWidth(this.barWidth);
        pieChart.setRadius(xOffset);
        pieChart.setStartOffset(this.startOffset);
        pieChart.setTextColor(this.textColor);
        pieChart.setSelectedMode(1);
        pieChart.setInitialAngle(0.0F);
        pieChart.setSliceListener(new PieChartSliceListener(this));
        // Requested last, after every view field that uiSuccess and uiError touch has been
        // assigned.
        requestFeeExpend();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_piechart, null);
        return view;
    }

    /**
     * Unlike indexOfMax, this reads values[0] first, so an empty array throws
     * ArrayIndexOutOfBoundsException; uiSuccess calls it only when at least one value exists.
     */
    public static float maxValue(float[] values) {
        float maxFloat = values[0];
        for (int i = 0; i < values.length; i++) {
            if (values[i] > maxFloat) {
                maxFloat = values[i];
            }
        }
        return maxFloat;
    }

    float[] values;
    String[] names;
    String[] ids;
    String selectedId;
    float totalFee;

    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * With a total of 0 the result is "0" with no percent sign; otherwise two decimals are used,
     * e.g. 25 of 200 gives "12.50%".
     */
    public String formatPercent(float value, float total) {
        String percent = "0%";
        if (total == 0) {
            percent = "0";
        } else {
            percent = decimalFormat.format(value / total * 100) + "%";
        }
        return percent;
    }

    public void startFadeAnimation(float estimatedVisibleLength) {
        Animation animation = new AlphaAnimation(0.1F, 1.0F);
        // The duration is three times the given length in milliseconds, so 200 gives 600 ms while
        // the value text fades from 10% to full opacity.
        int visibleDuration = (int) (3.0F * estimatedVisibleLength);
        animation.setDuration(visibleDuration);
        categoryValueView.startAnimation(animation);
    }

    @Override
    public void onDateChanged() {
        requestFeeExpend();
    }

    public void requestFeeExpend() {
        showProgressHud("feeExpendStic");
        // The same selectedDate is passed as both bounds of the range, and the three empty strings
        // leave those request fields blank.
        postRequest(
                "feeExpendStic",
                PackagePostData.feeExpendStic(MyApplication.getUserPrefs().corpId, deptId, vehicleId, "", "", "", selectedDate, selectedDate),
                FeeExpendSticBean.class);
    }

    /**
     * Copies values and appends one zero entry, e.g. {3, 5} becomes {3, 5, 0}; uiSuccess uses this
     * only when exactly two categories are non-zero.
     */
    public float[] valuesWithPadding() {
        float[] temp = new float[values.length + 1];
        for(int i = 0;i < values.length;i++){
            temp[i] = values[i];
        }
        temp[temp.length - 1] = 0;
        return temp;
    }

    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        FeeExpendSticBean feeExpendSticBean = (FeeExpendSticBean) netMessageInfo.responsebean;
        // The first pass counts non-zero fees so that the arrays can be sized exactly;
        // Float.parseFloat throws NumberFormatException on a non-numeric totalFee.
        int length = 0;
        ArrayList<FeeExpendStic> expendList = feeExpendSticBean.detail.expendList;
        for (FeeExpendStic feeExpendStic : expendList) {
            float fee = Float.parseFloat(feeExpendStic.totalFee);
            if (fee != 0)
                length++;
        }

        values = new float[length];
        names = new String[length];
        ids = new String[length];
        String[] colors = new String[length];
        int i = 0;
        // The second pass fills the arrays in response order and skips zero fees, so index i stays
        // aligned across values, names, ids and colors.
        for (FeeExpendStic feeExpendStic : expendList) {
            String fee = feeExpendStic.totalFee;
            String id = feeExpendStic.objId;
            float feeValue = Float.parseFloat(fee);
            if (feeValue != 0) {
                values[i] = feeValue;
                names[i] = feeExpendStic.objName;
                ids[i] = id;
                // Ids 8 to 13 each get a fixed color, and every other id shares the same blue.
                if("8".equals(id)){
                    colors[i] = "#d1de00";//黄色
                }else if("9".equals(id)){
                    colors[i] = "#06d1ad";//青色
                }else if("10".equals(id)){
                    colors[i] = "#74ea00";//绿色
                }else if("11".equals(id)){
                    colors[i] = "#de4c2f";//红色
                }else if("12".equals(id)){
                    colors[i] = "#b0274b";
                }else if("13".equals(id)){
                    colors[i] = "#DE0D4C";//pink
                }else {
                    colors[i] = "#15b9f6";//蓝色   其他类型都用相同颜色
                }
                i++;
            }
        }
        totalFee = feeExpendSticBean.detail.totalFee;
        // With no non-zero category the chart and caption are hidden and only the total is shown.
        if ((values != null) && (values.length == 0)) {
            pieChart.setVisibility(View.INVISIBLE);
            categoryLayout.setVisibility(View.GONE);
            totalValueView.setText(feeFormat.format(totalFee));
        } else {
            // The largest category drives the caption and the initial selection, and selectedId
            // keeps its id.
            int index = indexOfMax(values);
            float maxValue = maxValue(values);
            pieChart.reset();
            pieChart.setStartIndex(0);
            totalValueView.setText(feeFormat.format(totalFee));
            selectedId = ids[index];
            categoryNameView.setText(String.format(explainText, names[index], formatPercent(maxValue, totalFee)));
            categoryValueView.setText(feeFormat.format(maxValue));
            startFadeAnimation(200.0F);
            // A reported total of zero hides the chart and caption even when some categories are
            // non-zero.
            if (0.0F == totalFee) {
                pieChart.setVisibility(View.INVISIBLE);
                categoryLayout.setVisibility(View.GONE);
            } else {
                if(values != null && values.length == 2){
                    pieChart.setValues(valuesWithPadding());
                }else{
                    pieChart.setValues(values);    
                }
                categoryLayout.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.VISIBLE);
                
            }
            // Colors and the selected slice are applied whether or not the chart was made visible.
            pieChart.setColors(colors);
            pieChart.selectSlice(index, true, true);
        }
    }

    @Override
    public void uiError(NetMessageInfo netMessageInfo) {
        // The error response is read as an OFBaseBean for its resultNote, which is shown as a
        // toast; the caption is hidden, but the chart keeps its last state.
        String resultNote = ((OFBaseBean) netMessageInfo.responsebean).resultNote;
        Toast.makeText(getActivity(), resultNote, Toast.LENGTH_SHORT).show();
        categoryLayout.setVisibility(View.GONE);
    }

}
