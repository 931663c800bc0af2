/*
 * Wraps a remote user-relation HTTP service: each public do method POSTs its request object to one
 * fixed endpoint and returns the client's result, typed as the matching response class. The
 * endpoints cover attention add, delete and query, blacklist add, delete and query, and user-look
 * query, delete and open. The methods share only the client set in the constructor and keep no
 * other state. They can therefore be called in any order and do not depend on each other.
 */
package unnamed;

import com.zenbelor.dorsaria.pojo.relation.requests.AddAttentionRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.AddBlacklistRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.AddDorsariaAttentionRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.AddDorsariaBlacklistRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.DeleteAttentionRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.DeleteBlacklistRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.DeleteUserLookRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.OpenUserLookRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.QueryAttentionMeRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.QueryBlacklistRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.QueryMyAttentionRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.QueryOpenUserLookRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.QueryDorsariaBlacklistRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.QueryUserLookRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.DorsariaOpenUserLookRequest;
import com.zenbelor.dorsaria.pojo.relation.responses.AddAttentionResponse;
import com.zenbelor.dorsaria.pojo.relation.responses.AddBlacklistResponse;
import com.zenbelor.dorsaria.pojo.relation.responses.AddDorsariaAttentionResponse;
import com.zenbelor.dorsaria.pojo.relation.responses.AddDorsariaBlacklistResponse;
import com.zenbelor.dorsaria.pojo.relation.responses.DeleteAttentionResponse;
import com.zenbelor.dorsaria.pojo.relation.responses.DeleteBlacklistResponse;
import com.zenbelor.dorsaria.pojo.relation.responses.DeleteUserLookResponse;
import com.zenbelor.dorsaria.pojo.relation.responses.OpenUserLookResponse;
import com.zenbelor.dorsaria.pojo.relation.responses.QueryAttentionMeResponse;
import com.zenbelor.dorsaria.pojo.relation.responses.QueryBlacklistResponse;
import com.zenbelor.dorsaria.pojo.relation.responses.QueryMyAttentionResponse;
import com.zenbelor.dorsaria.pojo.relation.responses.QueryOpenUserLookResponse;
import com.zenbelor.dorsaria.pojo.relation.responses.QueryDorsariaBlacklistResponse;
import com.zenbelor.dorsaria.pojo.relation.responses.QueryUserLookResponse;
import com.zenbelor.dorsaria.pojo.relation.responses.DorsariaOpenUserLookResponse;

import java.net.URI;

public class UserRelationApi {
    /**
     * Every endpoint constant has the same host and port, so moving the service means editing each
     * string. URI.create parses these strings on every call and would throw
     * IllegalArgumentException if one were malformed.
     */
    private static final String addAttentionUrl = "http://api.relations.example:8081/userRelation/add/attention";
    /**
     * Each Dorsaria constant differs from its plain twin only by the /platform/ segment in the
     * path.
     */
    private static final String addDorsariaAttentionUrl =
            "http://api.relations.example:8081/userRelation/add/platform/attention";

    /**
     * Blacklist adds come in plain and Dorsaria forms, the same as attention adds.
     */
    private static final String addBlacklistUrl = "http://api.relations.example:8081/userRelation/add/blacklist";
   private static final String addDorsariaBlacklistUrl =
           "http://api.relations.example:8081/userRelation/add/platform/blacklist";

   /**
    * Attention and blacklist deletes each have one path only, with no /platform/ form.
    */
   private static final String deleteAttentionUrl = "http://api.relations.example:8081/userRelation/delete/attention";
   private static final String deleteBlacklistUrl = "http://api.relations.example:8081/userRelation/delete/blacklist";

   /**
    * myAttention and attentionMe are separate paths with separate response types, so the caller
    * picks which list comes back by choosing the method.
    */
   private static final String queryMyAttentionUrl =
           "http://api.relations.example:8081/userRelation/query/myAttention";
   private static final String queryAttentionMeUrl =
           "http://api.relations.example:8081/userRelation/query/attentionMe";
   private static final String queryBlacklistUrl =
           "http://api.relations.example:8081/userRelation/query/blacklist";
   /**
    * Among the queries, only the blacklist query has a /platform/ twin.
    */
   private static final String queryDorsariaBlacklistUrl =
           "http://api.relations.example:8081/userRelation/query/platform/blacklist";

   private static final String queryUserLookUrl = "http://api.relations.example:8081/userRelation/query/userlook";
   private static final String deleteUserLookUrl = "http://api.relations.example:8081/userRelation/delete/userlook";
   private static final String openUserLookUrl = "http://api.relations.example:8081/userRelation/open/userlook";
   private static final String queryOpenUserLookUrl =
           "http://api.relations.example:8081/userRelation/query/open/userlook";
   /**
    * Here /platform/ comes before the open verb, unlike the attention and blacklist twins, where
    * it follows add or query.
    */
   private static final String dorsariaOpenUserLookUrl =
           "http://api.relations.example:8081/userRelation/platform/open/userlook";

   /**
    * Only the constructor assigns this, and it overwrites the null initializer at once. Every do
    * method uses it without a null check, so it must be non-null before any call.
    */
   private TemplateHolder.PostTemplate client = null;

   public UserRelationApi()
   {
       // Any sharing or configuration of the client is decided inside TemplateHolder.getInstance(), not
       // in this class.
       client = TemplateHolder.getInstance();
   }

   public AddAttentionResponse doAddAttention(AddAttentionRequest request)
   {
       // The URI is built from the constant on each call and the request object is posted as the
       // body. The result is returned unchanged, with no null check or error handling in this
       // class, so any failure comes straight out of postForObject. Every method below follows
       // these same steps.
       AddAttentionResponse response = client.postForObject(URI.create(addAttentionUrl),
                request, AddAttentionResponse.class);
        return response;
   }

   public AddDorsariaAttentionResponse doAddDorsariaAttention(AddDorsariaAttentionRequest request)
   {
      // Same flow as doAddAttention, but sent to the /platform/ path and deserialized into the
      // Dorsaria response class.
      AddDorsariaAttentionResponse response = client.postForObject(URI.create(addDorsariaAttentionUrl),
              request, AddDorsariaAttentionResponse.class);
      return response;
   }

   public AddBlacklistResponse doAddBlacklist(AddBlacklistRequest request)
   {
     // Plain blacklist add; the Dorsaria twin below differs only in the URL and the request and
     // response types.
     AddBlacklistResponse response = client.postForObject(URI.create(addBlacklistUrl),
             request, AddBlacklistResponse.class);
     return response;
   }

   public AddDorsariaBlacklistResponse doAddDorsariaBlacklist(AddDorsariaBlacklistRequest request)
   {
      // Sent to the /platform/ blacklist path.
      AddDorsariaBlacklistResponse response = client.postForObject(URI.create(addDorsariaBlacklistUrl),
              request, AddDorsariaBlacklistResponse.class);
      return response;
   }

   public DeleteAttentionResponse doDeleteAttention(DeleteAttentionRequest request)
   {
      // Removals use POST like additions; only the path and the types differ.
      DeleteAttentionResponse response = client.postForObject(URI.create(deleteAttentionUrl),
              request, DeleteAttentionResponse.class);
      return response;
   }

   public DeleteBlacklistResponse doDeleteBlacklist(DeleteBlacklistRequest request)
   {
      // The blacklist delete uses the same flow as the attention delete, just against its own
      // path.
      DeleteBlacklistResponse response = client.postForObject(URI.create(deleteBlacklistUrl),
              request, DeleteBlacklistResponse.class);
      return response;
   }

   public QueryMyAttentionResponse doQueryMyAttention(QueryMyAttentionRequest request)
   {
      // Queries also go out as POST with the request in the body, not as URL parameters.
      QueryMyAttentionResponse response = client.postForObject(URI.create(queryMyAttentionUrl),
              request, QueryMyAttentionResponse.class);
      return response;
   }

   public QueryAttentionMeResponse doQueryAttentionMe(QueryAttentionMeRequest request)
   {
      // Same flow as doQueryMyAttention, aimed at the attentionMe path.
      QueryAttentionMeResponse response = client.postForObject(URI.create(queryAttentionMeUrl),
              request, QueryAttentionMeResponse.class);
      return response;
   }

   public QueryBlacklistResponse doQueryBlacklist(QueryBlacklistRequest request)
   {
      // Plain blacklist query; results come back in QueryBlacklistResponse exactly as the client
      // returns them.
      QueryBlacklistResponse response = client.postForObject(URI.create(queryBlacklistUrl),
              request, QueryBlacklistResponse.class);
      return response;
   }

   public QueryDorsariaBlacklistResponse doQueryDorsariaBlacklist(QueryDorsariaBlacklistRequest request)
   {
      // Sent to the /platform/ blacklist query path and typed with the Dorsaria response class.
      QueryDorsariaBlacklistResponse response = client.postForObject(URI.create(queryDorsariaBlacklistUrl),
              request, QueryDorsariaBlacklistResponse.class);
      return response;
   }

   /**
    * User look calls come in query, delete, open and query-open forms; only the Dorsaria open
    * variant goes to a /platform/ path.
    */
   public QueryUserLookResponse doQueryUserLook(QueryUserLookRequest request)
   {
      // Plain user-look query, sent to query/userlook.
      QueryUserLookResponse response = client.postForObject(URI.create(queryUserLookUrl),
              request, QueryUserLookResponse.class);
      return response;
   }

   public QueryOpenUserLookResponse doQueryOpenUserLook(QueryOpenUserLookRequest request)
   {
      // The path nests open under query, while the Dorsaria open call puts it under platform.
      QueryOpenUserLookResponse response = client.postForObject(URI.create(queryOpenUserLookUrl),
              request, QueryOpenUserLookResponse.class);
      return response;
   }


   public DeleteUserLookResponse doDeleteUserLook(DeleteUserLookRequest request)
   {
      // User-look delete is also a POST, with the request in the body.
      DeleteUserLookResponse response = client.postForObject(URI.create(deleteUserLookUrl),
              request, DeleteUserLookResponse.class);
      return response;
   }

   public OpenUserLookResponse doOpenUserLook(OpenUserLookRequest request)
   {
      // Plain open call; its path starts with open rather than with a query or platform segment.
      OpenUserLookResponse response = client.postForObject(URI.create(openUserLookUrl),
              request, OpenUserLookResponse.class);
      return response;
   }

   public DorsariaOpenUserLookResponse doDorsariaOpenUserLook(DorsariaOpenUserLookRequest request)
   {
      // The only user-look call sent to a /platform/ path. Its response type is separate from
      // OpenUserLookResponse even though the flow is identical.
      DorsariaOpenUserLookResponse response = client.postForObject(URI.create(dorsariaOpenUserLookUrl),
              request, DorsariaOpenUserLookResponse.class);
      return response;
   }

}
