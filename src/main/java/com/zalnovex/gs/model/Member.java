/*
 * Describes the logged-in member: id, login name, mobile number, balance, a nested list of plates,
 * a list of invoice titles and a profile object. Unlike most model classes here, it does not
 * implement Serializable, so Java serialization cannot carry it as it is. The list getters return
 * the same list objects that were set, so editing a returned list changes the member itself.
 */
package com.zalnovex.gs.model;

import java.util.List;

/**
 * 会员: 登录名, 手机, 余额, 车辆, 发票抬头, 资料. 以 JSON 存于偏好 "member".
 */
public class Member {

	private int id;
	private String loginName;
	private String mobile;
	private double openBalance;
	private List<Plate> plateList;
	private List<Invoice> invoiceList;
	private MemberProfile profile;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public double getOpenBalance() {
		return openBalance;
	}

	public void setOpenBalance(double openBalance) {
		this.openBalance = openBalance;
	}

	public List<Plate> getPlateList() {
		return plateList;
	}

	public void setPlateList(List<Plate> plateList) {
		this.plateList = plateList;
	}

	public List<Invoice> getInvoiceList() {
		return invoiceList;
	}

	public void setInvoiceList(List<Invoice> invoiceList) {
		this.invoiceList = invoiceList;
	}

	public MemberProfile getProfile() {
		return profile;
	}

	public void setProfile(MemberProfile profile) {
		this.profile = profile;
	}

}
