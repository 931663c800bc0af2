package com.zenbelor.dorsaria.pojo.album.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

public class AlbumUpResponse extends Response {

    private Long id;
    private String resource;
    private Double longitude;
    private Double latitude;
    private UserCoreInfo userCoreInfo;

    public AlbumUpResponse() {
    }

    public AlbumUpResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public UserCoreInfo getUserCoreInfo() {
        return userCoreInfo;
    }

    public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
        this.userCoreInfo = userCoreInfo;
    }
}
