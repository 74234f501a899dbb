/*
 * Declares the Thrift ZixunService contract, restating getArticles and handleRequest, which each
 * take a Thrift request object and may throw TException.
 */
package com.elnetix.toa;

import com.elnetix.thrift.model.GetArticleRequest;
import com.elnetix.thrift.model.GetArticleResponse;
import com.elnetix.thrift.model.ItemRequest;
import com.elnetix.thrift.model.ItemResponse;
import com.elnetix.thrift.service.ZixunService;

import org.apache.thrift.TException;

public interface IZixunService extends ZixunService.Iface {

	GetArticleResponse getArticles(GetArticleRequest request) throws TException;

	ItemResponse handleRequest(ItemRequest request) throws TException;

}
