/*
 * Wraps the OperInfo history list; the setter keeps the caller's list itself, so later edits to it
 * show through the getter.
 */
package com.mivinex.huhutong.view.bean;

import java.util.List;

/**
 * <p>
 * <code>HistoryViewBean</code>--历史业务委托的展示bean类
 * </p>
 */
public class HistoryViewBean extends BaseBean {

	private List<OperInfo> operInfoList;

	public List<OperInfo> getOperInfoList() {
		return operInfoList;
	}

	public void setOperInfoList(List<OperInfo> operInfoList) {
		this.operInfoList = operInfoList;
	}

}
