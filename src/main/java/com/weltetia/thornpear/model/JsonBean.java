package com.weltetia.thornpear.model;

import java.util.List;

/**
 * 省份：one entry of assets/province.json, read with Gson, so the field names are the file's keys
 * ({"name": ..., "city": [{"name": ..., "area": [...]}]}).
 */
public class JsonBean {

    private String name;
    private List<CityBean> city;

    /**
     * The text the area picker shows for this province.
     */
    public String getPickerViewText() {
        return name;
    }

    /**
     * The picker shows each item's text.
     */
    @Override
    public String toString() {
        return getPickerViewText();
    }

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * A city with its districts.
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
