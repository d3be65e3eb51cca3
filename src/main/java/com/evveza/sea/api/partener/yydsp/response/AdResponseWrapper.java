/*
 * Adapts a parsed AdResponse to the BaseResponse contract: success means the body's code string
 * equals "0", and the ad list is handed out only when it is non-empty.
 */
package com.evveza.sea.api.partener.yydsp.response;

import com.evveza.sea.api.response.BaseResponse;

import java.util.List;

public class AdResponseWrapper extends BaseResponse<AdResponse, AdResponse.AdData.AdContent> {

    @Override
    protected Class<AdResponse> getDataClass() {
        return AdResponse.class;
    }

    @Override
    public int getCode() {
        // Derived from hasMore, so code "0" maps to 0, and any other code or a null body maps to
        // -1.
        return hasMore() ? 0 : -1;
    }

    @Override
    public List<AdResponse.AdData.AdContent> getDataList() {
        if (data != null && data.data != null && data.data.adContents != null &&
                data.data.adContents.size() != 0) {
            return data.data.adContents;
        } else {
            return null;
        }
    }

    @Override
    public String getMessage() {
        return data == null ? null : data.message;
    }

    @Override
    public boolean hasMore() {
        return data != null && "0".equals(data.statusCode);
    }

}
