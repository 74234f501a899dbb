namespace java com.elnetix.thrift.model

include "base.thrift"

enum ActionType {
	DEV = 1
}

struct Article {
	1: i64 id,
	2: string title,
	3: string content,
	4: string writer,
	5: i32 typeEnum,
	6: string source,
	7: string tags,
	8: string targetChannels,
	9: i32 ziying,
	10: i32 releaseFlag,
	11: string createTime,
	12: string updateTime
}

struct GetArticleRequest {
	1: i64 id,
	2: base.BaseRequest baseReq
}

struct GetArticleResponse {
	1: base.BaseResponse baseRsp,
	2: list<Article> articles
}

struct UserAndAction {
	1: i64 userId,
	2: i16 age,
	3: i16 gender,
	4: ActionType actionType
}

struct ItemRequest {
	1: base.BaseRequest baseReq,
	2: UserAndAction userAndAction,
	3: string channelIds
}

struct ClickAction {
	1: i64 userId,
	2: i64 articleId
}
