package com.quavalia.frog.system.bean;

/**
 * description:ResponseBean.java<br>
 */
public final class ResponseBean {
	/**
	 * @uml.property  name="sTATUS_SUCCESS"
	 */
	public static final int STATUS_SUCCESS = 10000;	// 成功
	/**
	 * @uml.property  name="jSON_EXCEPTION"
	 */
	public static final int JSON_EXCEPTION = -2;	// json解析异常
	/**
	 * @uml.property  name="sTATUS_60039"
	 */
	public static final int STATUS_60039 = 60039;

	
	/**
	 * @uml.property  name="status"
	 */
	private int status;
	/**
	 * @uml.property  name="info"
	 */
	private String info;
	/**
	 * @uml.property  name="data"
	 */
	private Object data;
	
	/**
	 * A fresh bean has status 0, so isSuccess is false until a status is set.
	 */
	public final int getStatus(){
		return status;
	}
	
	/**
	 * @param status
	 * @uml.property  name="status"
	 */
	public final void setStatus(int status) {
		this.status = status;
	}
	/**
	 * @param data
	 * @uml.property  name="data"
	 */
	public final void setData(Object data) {
		this.data = data;
	}
	/**
	 * @param info
	 * @uml.property  name="info"
	 */
	public final void setInfo(String info){
		this.info = info;
	}
	/**
	 * @return
	 * @uml.property  name="info"
	 */
	public final String getInfo(){
		return info;
	}
	/**
	 * @return
	 * @uml.property  name="data"
	 */
	public final Object getData(){
		// This holds the raw JSON string until a BaseBean parse method replaces it with a bean, a
		// list or null.
		return data;
	}
	/**
	 * Only 10000 counts as success. JSON_EXCEPTION (-2) is set locally by
	 * BaseBean.parseResponseField, not read from a reply.
	 */
	public final boolean isSuccess(){
		return  STATUS_SUCCESS == status;
	}
	public final boolean isStatus60039(){
		return  STATUS_60039 == status;
	}
	
	
	@Override
	public final String toString() {
		return "ResponseBean [status=" + status + ", info=" + info + ", data="
				+ data + ", STATUS_SUCCESS=" + STATUS_SUCCESS + "]";
	}

	
	
}
