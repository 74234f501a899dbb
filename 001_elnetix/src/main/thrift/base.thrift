namespace java com.elnetix.thrift.base

struct BaseRequest {
	1: i64 currentUserId
}

struct ResultInfo {
	1: i32 code,
	2: string msg
}

struct BaseResponse {
	1: ResultInfo resultInfo
}
