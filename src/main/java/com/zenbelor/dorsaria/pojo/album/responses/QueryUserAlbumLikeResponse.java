/*
 * Reply to a query for an album's likes, returning the liking users' core info as a list beside
 * the inherited status fields.
 */
package com.zenbelor.dorsaria.pojo.album.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.util.List;

public class QueryUserAlbumLikeResponse extends Response {

    /**
     * Null, not an empty list, until assigned; a caller iterating it on an error reply has to
     * check for null first.
     */
    private List<UserCoreInfo> userCoreInfos;

    public QueryUserAlbumLikeResponse() {
    }

    public QueryUserAlbumLikeResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    public List<UserCoreInfo> getUserCoreInfos() {
        return userCoreInfos;
    }

    public void setUserCoreInfos(List<UserCoreInfo> userCoreInfos) {
        this.userCoreInfos = userCoreInfos;
    }
}
