package com.zenbelor.dorsaria.pojo.vcr.model;

import java.io.Serializable;

public class UserVcr implements Serializable {
}
