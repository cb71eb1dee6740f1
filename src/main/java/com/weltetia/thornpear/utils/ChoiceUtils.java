/*
 * Builds two pickers from the PickerView library: a year-month-day date picker with a bounded
 * range, and a three-level province, city and county picker fed from province.json. The area
 * picker parses the file into JsonBean provinces through parseData. It then derives two lists
 * indexed the same way as the provinces, so the selected wheel positions turn back into names for
 * OnAddressChoiceListener.
 */
package com.weltetia.thornpear.utils;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.weltetia.thornpear.model.JsonBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;

/**
 * 列表选择
 */
public class ChoiceUtils {

    /**
     * Only the year, month and day wheels are shown. The range runs from minDate, or from the
     * fixed start when minDate is null, to a fixed end, and the initial selection is the current
     * time.
     */
    public static void initTimePicker(Context context, Date minDate,OnTimeSelectListener listener) {//选择器控件
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();  //开始时间
        Calendar endDate = Calendar.getInstance();//结束时间
        if(null!=minDate){
            startDate.setTime(minDate);
        }else {
            // Calendar.set with year, month and day changes only those fields, so the start keeps
            // the current time of day.
            startDate.set(1970, Calendar.JANUARY, 1);
        }

        endDate.set(2050, Calendar.DECEMBER, 31);

        //时间选择器
        TimePickerBuilder pvTime = new TimePickerBuilder(context, listener);
        pvTime.setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒 的显示与否，不设置则默认全部显示
                .setCancelText("取消").setSubmitText("确定")//取消按钮文字,//确定按钮文字
                .setContentTextSize(16).setTitleSize(16)//滚轮文字大小，标题文字大小
                .setTitleText("选择时间").setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)
                .setTitleColor(Color.BLACK).setSubmitColor(Color.BLACK)//确定按钮文字颜色,标题文字颜色
                .setCancelColor(Color.BLACK) //取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#EEEEEE"))//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build().show();

    }

    public static void initAreaPicker(Context context, OnAddressChoiceListener listener) {
        //选项选择器
        OptionsPickerView pvOptions;


        //弹出选择器
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
        GetJsonDataUtil getJsonDataUtil=new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(context,"province.json");//获取json文件数据
        ArrayList<JsonBean> options1Items=parseData(JsonData);//用Gson 转成实体

        // options2Items[i] holds the city names of province i, and options3Items[i][c] holds the
        // areas of city c in that province. Both are filled in province order, which keeps the
        // three wheels aligned.
        for (int i=0;i<options1Items.size();i++){//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c=0; c<options1Items.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                String cityName = options1Items.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> cityAreaList = new ArrayList<>();//该城市的所有地区列表
                cityAreaList.addAll(options1Items.get(i).getCityList().get(c).getArea());
                province_AreaList.add(cityAreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        // Each wheel position is looked up in the parallel lists, with an empty string when that
        // level has no entries. For example, positions 1, 0, 2 give province 1's picker text,
        // options2Items[1][0] and options3Items[1][0][2].
        pvOptions = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String province = options1Items.size() > 0 ?
                    options1Items.get(options1).getPickerViewText() : "";

            String city = options2Items.size() > 0
                    && options2Items.get(options1).size() > 0 ?
                    options2Items.get(options1).get(options2) : "";

            // The first guard tests options2Items, which has the same size as options3Items
            // because both gain one entry per province.
            String county = options2Items.size() > 0
                    && options3Items.get(options1).size() > 0
                    && options3Items.get(options1).get(options2).size() > 0 ?
                    options3Items.get(options1).get(options2).get(options3) : "";

            listener.getAddress(province,city,county);
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    public interface OnAddressChoiceListener {
        void getAddress(String province,String city ,String county);
    }
    //获取省市区信息List
    public static ArrayList<JsonBean> parseData(String result) {//Gson 解析
        // Parses a JSON array of provinces one element at a time with Gson. Any exception is
        // printed and the list built so far is returned, so bad or empty input gives an empty or
        // partial list instead of throwing. A non-object element makes optJSONObject return null,
        // and the resulting exception stops parsing there.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }
}
