package com.zenbelor.dorsaria.pojo.xmppserver.request;

import com.zenbelor.dorsaria.pojo.base.Request;

/**
 * 查询在线人数
 */
public class QueryOnlineUserRequest extends Request {
}
