/*
 * Response whose result is a page: PageEntity holds paging fields and the item list of type I,
 * inside BaseResponse's code and message.
 */
package com.zenvotia.common.http.httpmodel;

import java.util.List;

/**
 * 带页面对象的 Response
 */

public class BasePageResEntity<M> extends BaseResponse<BasePageResEntity.PageEntity<M>> {
    public static class PageEntity<I> {
        public int currentPage;
        public boolean firstPage;
        public boolean hasNextPage;
        public boolean lastPage;
        public int pageCount;
        public int pageSize;
        public int totalPage;
        public List<I> list;
    }


}
