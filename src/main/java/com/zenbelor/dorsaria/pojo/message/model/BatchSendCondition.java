package com.zenbelor.dorsaria.pojo.message.model;

import java.io.Serializable;

public class BatchSendCondition implements Serializable {

    private String message;
    private Integer sex;
    private Integer startAge;
    private Integer endAge;
    private Integer province;
    private Integer isNear;
    private Double latitude;
    private Double longitude;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getStartAge() {
        return startAge;
    }

    public void setStartAge(Integer startAge) {
        this.startAge = startAge;
    }

    public Integer getEndAge() {
        return endAge;
    }

    public void setEndAge(Integer endAge) {
        this.endAge = endAge;
    }

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public Integer getIsNear() {
        return isNear;
    }

    public void setIsNear(Integer isNear) {
        this.isNear = isNear;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
