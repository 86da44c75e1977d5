/*
 * Holds the province and city tree: a list of Province, each with its name and its own list of
 * City names. The outer list and each cityList stay null until they are set, so a walk over the
 * tree must check both levels.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 省市列表
 */
public class ProvinceCity implements Serializable {

    private static final long serialVersionUID = 7366217402584567470L;

    private ArrayList<Province> provinceCityList;

    public ArrayList<Province> getProvinceCityList() {
        return provinceCityList;
    }

    public void setProvinceCityList(ArrayList<Province> provinceCityList) {
        this.provinceCityList = provinceCityList;
    }

    public static class Province implements Serializable {

        private static final long serialVersionUID = -4780404964330458183L;
        private String provinceName;
        /**
         * Two indexes find a city: the first selects a Province in provinceCityList, the second
         * selects a City in that province's cityList.
         */
        private ArrayList<City> cityList;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public ArrayList<City> getCityList() {
            return cityList;
        }

        public void setCityList(ArrayList<City> cityList) {
            this.cityList = cityList;
        }
    }

    public static class City implements Serializable {

        private static final long serialVersionUID = 2196497651834920931L;
        private String cityName;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
