/*
 * Holds one entry of HistoryViewBean's list: a login number, operation name, note and time, all
 * Strings with plain accessors.
 */
package com.mivinex.huhutong.view.bean;

/**
 * <p>
 * <code>OperInfo</code>--历史业务委托展示bean类
 * </p>
 */
public class OperInfo {

	private String loginNo;



	private String opName;



	private String opNote;



	/**
	 * opTime is plain text; nothing here parses it or orders entries by it.
	 */
	private String opTime;

	public String getLoginNo() {
		return loginNo;
	}

	public String getOpName() {
		return opName;
	}

	public String getOpNote() {
		return opNote;
	}

	public String getOpTime() {
		return opTime;
	}

	public void setLoginNo(String loginNo) {
		this.loginNo = loginNo;
	}

	public void setOpName(String opName) {
		this.opName = opName;
	}

	public void setOpNote(String opNote) {
		this.opNote = opNote;
	}

	public void setOpTime(String opTime) {
		this.opTime = opTime;
	}
}
