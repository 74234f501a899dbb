/*
 * Checks how ResponseUtil turns successes, failures and exceptions into ResultInfo codes and
 * messages, and how ZixunApplicationException builds its code and message from an ErrorCodeEnum
 * plus appended text. The cases also pin the rule that no ErrorCodeEnum code may equal SUCCESS's 0
 * or ERROR's 1.
 */
package com.elnetix.toa.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elnetix.thrift.base.ResultInfo;
import com.elnetix.toa.common.ErrorCodeEnum;
import com.elnetix.toa.exception.ZixunApplicationException;

import org.junit.Test;

public class ResponseUtilTest {

	private static void assertResult(int code, String msg, ResultInfo info) {
		assertEquals(code, info.getCode());
		assertEquals(msg, info.getMsg());
	}

	@Test
	public void okAndNoResponses() {
		assertResult(ResponseEnum.SUCCESS.getCode(), ResponseEnum.SUCCESS.getMsg(), ResponseUtil.getOK().getResultInfo());
		// A null message falls back to ERROR's own message, while an empty string on the next line
		// is kept as given.
		assertResult(ResponseEnum.ERROR.getCode(), ResponseEnum.ERROR.getMsg(), ResponseUtil.getNO((String) null).getResultInfo());
		assertResult(ResponseEnum.ERROR.getCode(), "", ResponseUtil.getNO("").getResultInfo());
		assertResult(27001, "请求错误，下标越界", ResponseUtil.getNO(ErrorCodeEnum.INDEX_OUT_OF_BOUND_ERROR).getResultInfo());
		for (ErrorCodeEnum e : ErrorCodeEnum.values()) {
			// Any clash would make an application error read as plain success or failure.
			assertTrue(e.getCode() != ResponseEnum.SUCCESS.getCode() && e.getCode() != ResponseEnum.ERROR.getCode());
		}
	}

	@Test
	public void exceptionsBecomeResponses() {
		ZixunApplicationException app = ZixunApplicationException.appendMsg(ErrorCodeEnum.BLACK_IP_ERROR, "1.2.3.4");
		// getMessage puts the code and a colon before the message; appended text follows its own
		// colon.
		assertEquals("27002:当前IP已被置于黑名单中:1.2.3.4", app.getMessage());
		// The response carries the code and the message without the code prefix.
		assertResult(27002, "当前IP已被置于黑名单中:1.2.3.4", ResponseUtil.getBaseResponse((Exception) app).getResultInfo());
		// Any other exception becomes ERROR with its simple class name and its message in
		// brackets; a null message prints as null.
		assertResult(ResponseEnum.ERROR.getCode(), "NullPointerException:[null]",
				ResponseUtil.getBaseResponse(new NullPointerException()).getResultInfo());
	}

	@Test
	public void exceptionMessages() {
		// A null code falls back to UNKNOWN_ERROR's message, and empty appended text adds no
		// colon.
		assertEquals("内部错误", ZixunApplicationException.appendMsg(null, "").getErrorMsg());
		ZixunApplicationException app = new ZixunApplicationException(ErrorCodeEnum.UNKNOWN_ERROR, "a", 1);
		// Constructor extras are joined with no separator: "a" and 1 give "内部错误a1".
		assertEquals("内部错误a1", app.getErrorMsg());
		// An existing application exception comes back as the same object, keeping its own code.
		assertSame(app, ZixunApplicationException.appendMsg(ErrorCodeEnum.BLACK_IP_ERROR, app));
		assertEquals(27000, ZixunApplicationException.appendMsg(null, new IllegalStateException("x")).getErrorCode());
		assertEquals("内部错误:x", ZixunApplicationException.appendMsg(null, new IllegalStateException("x")).getErrorMsg());
		assertEquals("内部错误", ZixunApplicationException.format(null, "ignored").getErrorMsg());
		// The code-to-message map gives 27002 a different text from the message BLACK_IP_ERROR
		// puts in exceptions.
		assertEquals("小朋友，你很不乖哦", ErrorCodeEnum.getCodeAndMsgMap().get(27002));
	}
}
