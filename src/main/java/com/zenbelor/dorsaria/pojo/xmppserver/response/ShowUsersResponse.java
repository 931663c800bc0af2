package com.zenbelor.dorsaria.pojo.xmppserver.response;

import com.zenbelor.dorsaria.pojo.base.Response;

/**
 * 查询在线人数响应类
 */
public class ShowUsersResponse extends Response {
}
