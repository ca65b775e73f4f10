package com.mivinex.huhutong.model.bean;

/**
 * 统计上报
 */
public class StatisticsBean extends CommonNetBean {
}
