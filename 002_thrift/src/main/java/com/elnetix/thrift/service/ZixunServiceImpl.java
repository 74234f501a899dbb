/*
 * Serves the Thrift service calls. Article requests go to the recommend service, and the result is
 * wrapped with an OK or UNKNOWN_ERROR base response. Item requests and clicks pass straight to the
 * multi-handler server, so their exceptions reach the caller. Both collaborators come from
 * SpringBeanUtil in field initializers. Lookup therefore happens once for each instance, at
 * construction, and also when the object is built with new rather than by Spring.
 */
package com.elnetix.thrift.service;

import com.elnetix.base.engine.framework.MultiHandlerDealServer;
import com.elnetix.base.service.IRecommendService;
import com.elnetix.base.service.impl.RecommendServiceImpl;
import com.elnetix.base.util.SpringBeanUtil;
import com.elnetix.thrift.model.ClickAction;
import com.elnetix.thrift.model.GetArticleRequest;
import com.elnetix.thrift.model.GetArticleResponse;
import com.elnetix.thrift.model.ItemRequest;
import com.elnetix.thrift.model.ItemResponse;
import com.elnetix.toa.IZixunService;
import com.elnetix.toa.common.ErrorCodeEnum;
import com.elnetix.toa.util.ResponseUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.thrift.TException;
import org.springframework.stereotype.Service;

@Service
public class ZixunServiceImpl implements IZixunService {
	private static final Log logger = LogFactory.getLog(ZixunServiceImpl.class);


	private IRecommendService recommendService =  SpringBeanUtil.getInstance().getBean(RecommendServiceImpl.class);
	
	private MultiHandlerDealServer multiHandlerDealServer = SpringBeanUtil.getInstance().getBean(MultiHandlerDealServer.class);

	@Override
	public GetArticleResponse getArticles(GetArticleRequest request)
			throws TException {
		// Read before the try, so any exception here reaches the caller instead of becoming an
		// error response.
		long curUserId = request.getBaseReq().getCurrentUserId();
		GetArticleResponse response = new GetArticleResponse();
		try{
			// OK is set first; if the lookup throws, articles stay unset and the status below
			// replaces it.
			response.setBaseRsp(ResponseUtil.getOK());
			response.setArticles(recommendService.getArticles(curUserId));
		}catch(Exception e){
			logger.error(e, e);
			response.setBaseRsp(ResponseUtil.getNO(ErrorCodeEnum.UNKNOWN_ERROR));
		}
		return response;
	}

	@Override
	public ItemResponse handleRequest(ItemRequest request) throws TException {
		// No wrapping or catching here, unlike getArticles.
		return multiHandlerDealServer.handleRequest(request);
	}

	@Override
	public void handleClick(ClickAction clickAction) throws TException {
		multiHandlerDealServer.handleClick(clickAction);
	}
}
