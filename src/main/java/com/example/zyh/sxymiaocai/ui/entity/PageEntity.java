/*
 * Carries one path fixed at construction, with no setter; being Serializable, it can be passed in
 * an Intent or Bundle.
 */
package com.example.zyh.sxymiaocai.ui.entity;

import java.io.Serializable;

/**
 * 登录后要打开的页面：本应用的类名或网页地址
 */
public class PageEntity implements Serializable {

    private String pagePath;

    public PageEntity(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getPagePath() {
        return pagePath;
    }
}
