package com.elnetix.toa.util;

/**
 * Result codes of ResponseUtil's OK and NO responses; they stay clear of ErrorCodeEnum's 27xxx codes.
 */
public enum ResponseEnum {

	SUCCESS(0, "成功"),
	ERROR(1, "失败");

	private int code;
	private String msg;

	private ResponseEnum(int c, String m){
		code = c;
		msg = m;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
