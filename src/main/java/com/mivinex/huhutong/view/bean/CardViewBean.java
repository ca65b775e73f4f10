/*
 * Holds one resource record for card-change display as ten String properties, each with a plain
 * getter and setter and no checks, so any value including null is stored and returned as given.
 */
package com.mivinex.huhutong.view.bean;

/**
 * <p>
 * <code>CardViewBean</code>--换卡展示bean类
 * </p>
 */
public class CardViewBean extends BaseBean {

	private String hsmId;

	/**
	 * imeiNo and socId are the two properties this class has beyond the resource fields it shares
	 * with ResInfoListViewBean.
	 */
	private String imeiNo;

	private String resAddNo;

	private String resClass;

	private String resNo;

	/**
	 * resStatus and resStatusName, like resType and resTypeName, are code and name pairs set
	 * independently; nothing here keeps a code and its name in step.
	 */
	private String resStatus;

	private String resStatusName;

	private String resType;

	private String resTypeName;

	private String socId;


	public String getHsmId() {
		return hsmId;
	}

	public String getImeiNo() {
		return imeiNo;
	}

	public String getResAddNo() {
		return resAddNo;
	}

	public String getResClass() {
		return resClass;
	}

	public String getResNo() {
		return resNo;
	}

	public String getResStatus() {
		return resStatus;
	}

	public String getResStatusName() {
		return resStatusName;
	}

	public String getResType() {
		return resType;
	}

	public String getResTypeName() {
		return resTypeName;
	}
	public String getSocId() {
		return socId;
	}
	public void setHsmId(String hsmId) {
		this.hsmId = hsmId;
	}

	public void setImeiNo(String imeiNo) {
		this.imeiNo = imeiNo;
	}

	public void setResAddNo(String resAddNo) {
		this.resAddNo = resAddNo;
	}

	public void setResClass(String resClass) {
		this.resClass = resClass;
	}
	public void setResNo(String resNo) {
		this.resNo = resNo;
	}
	public void setResStatus(String resStatus) {
		this.resStatus = resStatus;
	}
	public void setResStatusName(String resStatusName) {
		this.resStatusName = resStatusName;
	}
	public void setResType(String resType) {
		this.resType = resType;
	}
	public void setResTypeName(String resTypeName) {
		this.resTypeName = resTypeName;
	}
	public void setSocId(String socId) {
		this.socId = socId;
	}
}
