/*
 * Lists application errors, each pairing a numeric code with an internal message and a separate
 * message meant for users; a static map from code to display message is built the first time it is
 * asked for.
 */
package com.elnetix.toa.common;

import java.util.HashMap;
import java.util.Map;

public enum ErrorCodeEnum {

	UNKNOWN_ERROR(27000, "内部错误", "出现了一点儿小问题，请刷新页面"),
	INDEX_OUT_OF_BOUND_ERROR(27001, "请求错误，下标越界", "出现了一点儿小问题，请刷新页面"),
	BLACK_IP_ERROR(27002, "当前IP已被置于黑名单中", "小朋友，你很不乖哦");
	
	
	private int code;
	private String msg;
	private String dispMsg;
	
	private ErrorCodeEnum(int c, String m, String dm){
		code = c;
		msg = m;
		dispMsg = dm;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getDispMsg() {
		return dispMsg;
	}

	public void setDispMsg(String dispMsg) {
		this.dispMsg = dispMsg;
	}
	
	private static Map<Integer, String> codeAndMsgMap = new HashMap<Integer, String>();
	public static Map<Integer, String> getCodeAndMsgMap(){
		// The map is filled only while empty, so the first call loads every constant and later
		// calls return the same map.
		if(codeAndMsgMap.keySet().size() == 0){
			for(ErrorCodeEnum ece : ErrorCodeEnum.values()){
				codeAndMsgMap.put(ece.getCode(), ece.getDispMsg());
			}
		}
		return codeAndMsgMap;
	}
}
