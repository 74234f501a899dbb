namespace java com.elnetix.thrift.service

include "model.thrift"
include "item.thrift"

service ZixunService {
	model.GetArticleResponse getArticles(1: model.GetArticleRequest request),
	item.ItemResponse handleRequest(1: model.ItemRequest request),
	void handleClick(1: model.ClickAction clickAction)
}
