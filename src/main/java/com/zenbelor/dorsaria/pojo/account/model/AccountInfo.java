package com.zenbelor.dorsaria.pojo.account.model;

import java.io.Serializable;

public class AccountInfo implements Serializable {
}
