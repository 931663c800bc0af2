package com.zenbelor.dorsaria.pojo.album.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class AlbumUpRequest extends Request {

    private String id;
    private String username;
    private Double latitude;
    private Double longitude;
    private String uploadFilePath;
    private String picName;
    private String picAuthority;

    public AlbumUpRequest() {
    }

    public AlbumUpRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getPicAuthority() {
        return picAuthority;
    }

    public void setPicAuthority(String picAuthority) {
        this.picAuthority = picAuthority;
    }
}
