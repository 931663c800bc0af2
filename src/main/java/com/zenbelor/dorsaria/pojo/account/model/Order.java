package com.zenbelor.dorsaria.pojo.account.model;

import java.io.Serializable;

public class Order implements Serializable {
}
