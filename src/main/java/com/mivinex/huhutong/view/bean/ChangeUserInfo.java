/*
 * Carries a customer's editable profile (name, id, contact details, birthday and flag) as eight
 * String properties with plain accessors; it extends no base class and does not implement
 * Serializable.
 */
package com.mivinex.huhutong.view.bean;

/**
 * <p>
 * <code>ChangeUserInfo</code>--展示bean类
 * </p>
 */
public class ChangeUserInfo {

	/**
	 * birthday is kept as a String, so no date format is checked or parsed here; whatever text the
	 * caller sets is returned unchanged.
	 */
	private String birthday;// 出生日期

	private String contactAddress;// 客户联系地址

	private String contactPhone;// 客户联系电话

	private String contactPost;// 客户联系邮编

	/**
	 * custFlag is an uninterpreted String; this class gives no meaning to its values.
	 */
	private String custFlag;// 用户标志

	private String custHomephone;// 家庭电话

	private String custId;// 客户编号

	private String custName;// 客户名称

	public String getBirthday() {
		return birthday;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public String getContactPost() {
		return contactPost;
	}

	public String getCustFlag() {
		return custFlag;
	}

	public String getCustHomephone() {
		return custHomephone;
	}

	public String getCustId() {
		return custId;
	}

	public String getCustName() {
		return custName;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public void setContactPost(String contactPost) {
		this.contactPost = contactPost;
	}

	public void setCustFlag(String custFlag) {
		this.custFlag = custFlag;
	}

	public void setCustHomephone(String custHomephone) {
		this.custHomephone = custHomephone;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}
}
