package com.cytevik.living.entity.json;

/**
 * The server envelope: status "0000" is success, message says why not, errCode names the error,
 * dataValue is the payload as JSON text.
 */
public class JsonData {

	private String status;

	private String message;

	private String errCode;

	private String dataValue;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getDataValue() {
		return dataValue;
	}

	public void setDataValue(String dataValue) {
		this.dataValue = dataValue;
	}
}
