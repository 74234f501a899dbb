/*
 * Checked exception carrying an integer error code and a message, built from ErrorCodeEnum through
 * static factories or constructors. getMessage returns code, colon, message, while getErrorMsg
 * returns the message alone. Every static factory replaces a null enum with UNKNOWN_ERROR.
 */
package com.elnetix.toa.exception;

import com.elnetix.toa.common.ErrorCodeEnum;

import org.springframework.util.StringUtils;

public class ZixunApplicationException extends Exception {
	private final String errorMsg;
	private final int errorCode;

	public static ZixunApplicationException format(ErrorCodeEnum ece, Object... args) {
		if (ece == null) {
			ece = ErrorCodeEnum.UNKNOWN_ERROR;
		}
		return new ZixunApplicationException(ece.getCode(), String.format(ece.getMsg(), args));
	}

	/**
	 * 异常描述格式：原始描述+冒号+新的描述
	 * 
	 * @param ece
	 * @param msg
	 * @return
	 */
	public static ZixunApplicationException appendMsg(ErrorCodeEnum ece, String msg) {
		if (ece == null) {
			ece = ErrorCodeEnum.UNKNOWN_ERROR;
		}
		String originalMsg = ece.getMsg();
		if (StringUtils.isEmpty(msg)) {
			msg = originalMsg;
		} else {
			msg = new StringBuilder(originalMsg).append(':').append(msg).toString();
		}
		return new ZixunApplicationException(ece.getCode(), msg);
	}

	/**
	 * 异常描述格式：原始描述+冒号+新的描述
	 * 
	 * @param ece
	 * @param e
	 * @return
	 */
	public static ZixunApplicationException appendMsg(ErrorCodeEnum ece, Exception e) {
		if (ece == null) {
			ece = ErrorCodeEnum.UNKNOWN_ERROR;
		}
		// A null exception yields the enum's plain code and message.
		if (e == null) {
			return new ZixunApplicationException(ece);
		}
		// An existing ZixunApplicationException is returned as it is, keeping its own code instead
		// of ece's.
		if (e instanceof ZixunApplicationException) {
			return (ZixunApplicationException) e;
		}
		return appendMsg(ece, e.getMessage());
	}

	private static String buildMsg(String msg, Object... args) {
		// Each arg is appended directly with no separator, so msg "A" with args 1 and "b" gives
		// "A1b".
		StringBuilder sb = new StringBuilder(msg);
		if (null != args) {
			for (Object obj : args) {
				sb.append(obj);
			}
		}
		return sb.toString();
	}

	public ZixunApplicationException(int errorCode, String errorMessage) {
		// For code 27001 the exception message becomes "27001:" followed by errorMessage.
		super(errorCode + ":" + errorMessage);
		this.errorCode = errorCode;
		this.errorMsg = errorMessage;
	}

	public ZixunApplicationException(ErrorCodeEnum e) {
		this(e.getCode(), e.getMsg());
	}

	public ZixunApplicationException(ErrorCodeEnum e, Object... args) {
		this(e.getCode(), buildMsg(e.getMsg(), args));
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	public String getErrorMsg() {
		return this.errorMsg;
	}
}
