/*
 * Parameter bundle for an IR data download: remote ids and device type are fixed by the
 * constructor, and each option setter returns this so calls can be chained.
 */
package com.hzy.tvmao.control.param;

public class IrDataParam {
	/**
	 * Defaults: mcode is "0" and every flag is false until its setter is called.
	 */
	String mcode="0";
	boolean compress=false;
	//下载是否需要验证机制
	boolean ackey=false;
	boolean isBinary = false;
	/**
	 * 是否是分键值状态返回
	 */
	boolean keyGroup = false;

	String remoteids;
	int deviceType;
	/**
	 * remoteids is stored as given, with no check for null.
	 */
	public IrDataParam(String remoteids, int deviceType) {
		super();
		this.remoteids = remoteids;
		this.deviceType = deviceType;
	}
	public int getDeviceType() {
		return deviceType;
	}

	public String getMcode() {
		return mcode;
	}

	public String getRemoteids() {
		return remoteids;
	}

	public boolean isAckey() {
		return ackey;
	}

	public boolean isBinary() {
		return isBinary;
	}

	public boolean isCompress() {
		return compress;
	}

	public boolean isKeyGroup() {
		return keyGroup;
	}

	public IrDataParam setAckey(boolean ackey) {
		this.ackey = ackey;
		return this;
	}
	public IrDataParam setBinary(boolean isBinary) {
		this.isBinary = isBinary;
		return this;
	}
	public IrDataParam setCompress(boolean compress) {
		this.compress = compress;
		return this;
	}
	public IrDataParam setKeyGroup(boolean keyGroup) {
		this.keyGroup = keyGroup;
		return this;
	}
	public IrDataParam setMcode(String mcode) {
		this.mcode = mcode;
		return this;
	}
}
