package com.zenbelor.dorsaria.pojo.user.model;

import java.io.Serializable;

public class UserSearchInfo implements Serializable {
}
