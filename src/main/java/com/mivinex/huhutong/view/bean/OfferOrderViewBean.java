/*
 * Holds one accepted sales offer as six String properties with plain accessors; it is
 * Serializable, and as every field is a String the whole object serializes without further work.
 */
package com.mivinex.huhutong.view.bean;

import java.io.Serializable;

/**
 * <p>
 * <code>OfferOrderViewBean</code>--销售品受理信息的展示bean类
 * </p>
 */
public class OfferOrderViewBean implements Serializable{
	private String area;// 分公司

	private String offerId;// 销售品编码

	private String offerName;// 销售品名称

	private String offerTypeName;// 产品

	/**
	 * prodStatus and prodStatusName are set separately; no code here derives the name from the
	 * status code.
	 */
	private String prodStatus;// 受理产品状态

	private String prodStatusName;// 受理产品状态名称

	public String getArea() {
		return area;
	}

	public String getOfferId() {
		return offerId;
	}

	public String getOfferName() {
		return offerName;
	}

	public String getOfferTypeName() {
		return offerTypeName;
	}

	public String getProdStatus() {
		return prodStatus;
	}

	public String getProdStatusName() {
		return prodStatusName;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public void setOfferName(String offerName) {
		this.offerName = offerName;
	}

	public void setOfferTypeName(String offerTypeName) {
		this.offerTypeName = offerTypeName;
	}

	public void setProdStatus(String prodStatus) {
		this.prodStatus = prodStatus;
	}

	public void setProdStatusName(String prodStatusName) {
		this.prodStatusName = prodStatusName;
	}

	/**
	 * Builds a debug text of five fields; area is left out, so two beans differing only in area
	 * print the same.
	 */
	@Override
	public String toString() {
		return "OfferOrderViewBean{" +
				"offerId='" + offerId + '\'' +
				", offerName='" + offerName + '\'' +
				", offerTypeName='" + offerTypeName + '\'' +
				", prodStatus='" + prodStatus + '\'' +
				", prodStatusName='" + prodStatusName + '\'' +
				'}';
	}
}
