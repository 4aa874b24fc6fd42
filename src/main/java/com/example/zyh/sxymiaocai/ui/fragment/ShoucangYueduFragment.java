/*
 * Reuses the parent screen with type 2, listing article favorites.
 */
package com.example.zyh.sxymiaocai.ui.fragment;

/**
 * 我的文章收藏
 */
public class ShoucangYueduFragment extends ShoucangCourseFragment {

    public ShoucangYueduFragment() {
        type = 2;
    }
}
