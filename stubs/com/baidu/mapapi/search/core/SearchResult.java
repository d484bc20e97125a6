/* Stand-in for Baidu Map SDK's SearchResult (com.baidu.mapapi.search.core), which is not served: the
   base of the search results, with the error code the app checks. */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
