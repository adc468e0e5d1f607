/*
 * Generic page of results: the items plus the server's total item count and page count. list
 * starts null and is stored as given, so callers must check it before iterating.
 */
package com.talvetor.server.entity;

import java.util.List;

public class ListResult<T> {
    private List<T> list;
    private int totalCount, totalPageNumber;

    public List<T> getList() { return list; }
    public void setList(List<T> list) { this.list = list; }
    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
    public int getTotalPageNumber() { return totalPageNumber; }
    public void setTotalPageNumber(int totalPageNumber) { this.totalPageNumber = totalPageNumber; }
}
