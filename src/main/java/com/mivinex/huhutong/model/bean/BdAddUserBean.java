package com.mivinex.huhutong.model.bean;

/**
 * 北斗开户
 */
public class BdAddUserBean extends CommonNetBean {
}
