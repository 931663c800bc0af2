/*
 * Response holding a UserCoreInfo, a UserExternalInfo, a UserFriendCondition and a list of
 * UserAlbum from the album package, which is QueryMyUserinfoResponse's pair plus two more parts.
 * The constructor fills only the status fields, and every payload field starts null until its
 * Lombok setter is called.
 */
package com.zenbelor.dorsaria.pojo.user.responses;

import com.zenbelor.dorsaria.pojo.album.model.UserAlbum;
import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;
import com.zenbelor.dorsaria.pojo.user.model.UserExternalInfo;
import com.zenbelor.dorsaria.pojo.user.model.UserFriendCondition;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@NoArgsConstructor
@Getter
@Setter
public class QueryOtherUserinfoResponse extends Response {

    public QueryOtherUserinfoResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    private UserCoreInfo userCoreInfo;

    private UserExternalInfo userExternalInfo;

    private UserFriendCondition userFriendCondition;

    /**
     * Null rather than empty when never set, so a reader must check for null before iterating.
     */
    private List<UserAlbum> albums;
}
