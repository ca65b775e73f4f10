/*
 * Holds a stored address: its id, full text, and the code and name of the community it belongs to,
 * as four String properties with plain accessors.
 */
package com.mivinex.huhutong.view.bean;

/**
 * <p>
 * <code>OldAddressViewBean</code>--获取旧地址信息bean
 * </p>
 */
public class OldAddressViewBean extends BaseBean {

	private String addrId;// 地址信息Id

	private String addrMsg;// 详细地址

	/**
	 * addrStand and addrStandName are set independently; nothing here keeps the code and its name
	 * matched.
	 */
	private String addrStand;// 归属小区编码

	private String addrStandName;// 归属小区名称

	public String getAddrId() {
		return addrId;
	}

	public String getAddrMsg() {
		return addrMsg;
	}

	public String getAddrStand() {
		return addrStand;
	}

	public String getAddrStandName() {
		return addrStandName;
	}

	public void setAddrId(String addrId) {
		this.addrId = addrId;
	}

	public void setAddrMsg(String addrMsg) {
		this.addrMsg = addrMsg;
	}

	public void setAddrStand(String addrStand) {
		this.addrStand = addrStand;
	}

	public void setAddrStandName(String addrStandName) {
		this.addrStandName = addrStandName;
	}
}
