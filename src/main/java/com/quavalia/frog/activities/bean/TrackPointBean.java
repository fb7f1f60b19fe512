package com.quavalia.frog.activities.bean;

import java.io.Serializable;

/**
 * One point recorded by UploadTrackService before it goes into tb_user_activity_path. userId holds
 * the id the service was started with (the activity id), moveFlag "1"/"0" says whether the point
 * moved away from the last one and is stored as is_valid, uploadState is stored as is_upload.
 */
public class TrackPointBean implements Serializable {
	private String userId;
	private double latitude;
	private double longitude;
	private String time;
	private String elapsedTime;
	private String distance;
	private String state;
	private String moveFlag;
	private String uploadState;

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final double getLatitude() {
		return latitude;
	}

	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public final double getLongitude() {
		return longitude;
	}

	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public final String getTime() {
		return time;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final String getElapsedTime() {
		return elapsedTime;
	}

	public final void setElapsedTime(String elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	public final String getDistance() {
		return distance;
	}

	public final void setDistance(String distance) {
		this.distance = distance;
	}

	public final String getState() {
		return state;
	}

	public final void setState(String state) {
		this.state = state;
	}

	public final String getMoveFlag() {
		return moveFlag;
	}

	public final void setMoveFlag(String moveFlag) {
		this.moveFlag = moveFlag;
	}

	public final String getUploadState() {
		return uploadState;
	}

	public final void setUploadState(String uploadState) {
		this.uploadState = uploadState;
	}

	@Override
	public String toString() {
		return "TrackPointBean [userId=" + userId + ", latitude=" + latitude
				+ ", longitude=" + longitude + ", time=" + time
				+ ", elapsedTime=" + elapsedTime + ", distance=" + distance
				+ ", state=" + state + ", moveFlag=" + moveFlag
				+ ", uploadState=" + uploadState + "]";
	}
}
