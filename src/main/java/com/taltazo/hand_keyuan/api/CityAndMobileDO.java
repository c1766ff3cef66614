package com.taltazo.hand_keyuan.api;

import java.util.List;

/** A province with its cities, for the mobile number search. */
public class CityAndMobileDO {
    public String province_code;
    public String province;
    public List<ListCityDTO> listCity;

    public String getProvince_code() {
        return province_code;
    }

    public String getProvince() {
        return province;
    }

    public List<ListCityDTO> getListCity() {
        return listCity;
    }

    public static class ListCityDTO {
        public String city_code;
        public String city;

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
