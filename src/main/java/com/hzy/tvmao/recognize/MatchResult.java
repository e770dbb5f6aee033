/*
 * Data holder for a recognition match. parseResult fills it through the SDK JSON proxy's
 * fromJsonByClass, using the third element of the identify reply. It carries a list of candidate
 * controllers plus an int count named left, and the control-layer ApiResponse hands the whole
 * object to callers as its data.
 */
package com.hzy.tvmao.recognize;

import com.seldeno.app.data.IrData;

import java.util.List;

public class MatchResult {

	private List<controllers> controllers;
	private int left;

	public List<MatchResult.controllers> getControllers() {
		return controllers;
	}

	public int getLeft() {
		return left;
	}

	public void setControllers(List<MatchResult.controllers> controllers) {
		this.controllers = controllers;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	/**
	 * One candidate controller in a match. Each setter returns void except setItype, which returns
	 * this so that calls can be chained.
	 */
	public static class controllers {
		private List<String> brands;
		private int deviceTypeId;
		private String deviceTypeName;
		private IrData irData;
		private int itype;
		private int remoteId;
		private double score;
		private String url;

		public List<String> getBrands() {
			return brands;
		}

		public int getDeviceTypeId() {
			return deviceTypeId;
		}

		public String getDeviceTypeName() {
			return deviceTypeName;
		}

		public IrData getIrData() {
			return irData;
		}

		public int getItype() {
			return itype;
		}

		public int getRemoteId() {
			return remoteId;
		}

		public double getScore() {
			return score;
		}

		public String getUrl() {
			return url;
		}

		public void setBrands(List<String> brands) {
			this.brands = brands;
		}

		public void setDeviceTypeId(int deviceTypeId) {
			this.deviceTypeId = deviceTypeId;
		}

		public void setDeviceTypeName(String deviceTypeName) {
			this.deviceTypeName = deviceTypeName;
		}

		public void setIrData(IrData irData) {
			this.irData = irData;
		}

		public controllers setItype(int itype) {
			this.itype = itype;
			return this;
		}

		public void setRemoteId(int remoteId) {
			this.remoteId = remoteId;
		}

		public void setScore(double score) {
			this.score = score;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public static class brands {

		}
	}

}
