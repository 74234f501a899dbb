// ItemResponse.java is kept by hand in src/main/java; this file only declares it for service.thrift and is not compiled.
namespace java com.elnetix.thrift.model

include "base.thrift"
include "model.thrift"

struct ItemResponse {
	1: optional base.BaseResponse baseRsp,
	2: list<model.Article> winners
}
