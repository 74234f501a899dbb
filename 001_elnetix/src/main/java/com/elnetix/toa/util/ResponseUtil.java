/*
 * Builds Thrift BaseResponse objects, each holding a new ResultInfo with a code and message, for
 * success, generic error, ErrorCodeEnum and exception cases. getBaseResponse(Exception) hands a
 * ZixunApplicationException to its own overload and otherwise wraps the exception as a generic
 * error.
 */
package com.elnetix.toa.util;

import com.elnetix.thrift.base.BaseResponse;
import com.elnetix.thrift.base.ResultInfo;
import com.elnetix.toa.common.ErrorCodeEnum;
import com.elnetix.toa.exception.ZixunApplicationException;

public class ResponseUtil {
	
	/**
	 * Uses ResponseEnum.ERROR's code, and its message only when msg is null; an empty msg is kept
	 * as given.
	 */
	public static BaseResponse getNO(String msg) {
		BaseResponse bresponse = new BaseResponse();
		ResultInfo resultInfo = new ResultInfo();
		resultInfo.setCode(ResponseEnum.ERROR.getCode());
		if (null != msg) {
			resultInfo.setMsg(msg);
		} else {
			resultInfo.setMsg(ResponseEnum.ERROR.getMsg());
		}
		bresponse.setResultInfo(resultInfo);
		return bresponse;
	}
	
	/**
	 * Sends the enum's internal msg, not its display message.
	 */
	public static BaseResponse getNO(ErrorCodeEnum code) {
		BaseResponse bresponse = new BaseResponse();
		ResultInfo resultInfo = new ResultInfo();
		resultInfo.setCode(code.getCode());
		resultInfo.setMsg(code.getMsg());
		bresponse.setResultInfo(resultInfo);
		return bresponse;
	}
	
	public static BaseResponse getBaseResponse(int code, String msg) {
		BaseResponse bresponse = new BaseResponse();
		ResultInfo resultInfo = new ResultInfo();
		resultInfo.setCode(code);
		resultInfo.setMsg(msg);
		bresponse.setResultInfo(resultInfo);
		return bresponse;
	}
	
	public static BaseResponse getOK() {
		BaseResponse bresponse = new BaseResponse();
		ResultInfo resultInfo = new ResultInfo();
		resultInfo.setCode(ResponseEnum.SUCCESS.getCode());
		resultInfo.setMsg(ResponseEnum.SUCCESS.getMsg());
		bresponse.setResultInfo(resultInfo);
		return bresponse;
	}
	/**
	 * Success code with a message chosen by the caller.
	 */
	public static BaseResponse getOKMessage(String msg) {
		BaseResponse bresponse = new BaseResponse();
		ResultInfo resultInfo = new ResultInfo();
		resultInfo.setCode(ResponseEnum.SUCCESS.getCode());
		resultInfo.setMsg(msg);
		bresponse.setResultInfo(resultInfo);
		return bresponse;
	}
	
	public static BaseResponse createBaseResponse(ErrorCodeEnum e) {
		BaseResponse bresponse = new BaseResponse();
		ResultInfo resultInfo = new ResultInfo();
		resultInfo.setCode(e.getCode());
		resultInfo.setMsg(e.getMsg());
		bresponse.setResultInfo(resultInfo);
		return bresponse;
	}
	
	public static BaseResponse getBaseResponse(ZixunApplicationException e){
		// Takes the bare message from getErrorMsg, without the code prefix that getMessage
		// carries.
		return getBaseResponse(e.getErrorCode(), e.getErrorMsg());
	}
	
	public static BaseResponse getBaseResponse(Exception e){
		if(e instanceof ZixunApplicationException){
			return getBaseResponse((ZixunApplicationException)e);
		}
		// For example an IllegalStateException with message x becomes "IllegalStateException:[x]";
		// a null message shows as null inside the brackets.
		return getNO(e.getClass().getSimpleName() +":["+ e.getMessage() + "]");
	}
	
}
