/*
 * Wraps one search term, fixed at construction with no setter; null is accepted as given.
 */
package com.example.zyh.sxymiaocai.ui.entity;

/**
 * 一条搜索记录
 */
public class SearchHistoryEntity {

    private String searchName;

    public SearchHistoryEntity(String searchName) {
        this.searchName = searchName;
    }

    public String getSearchName() {
        return searchName;
    }
}
