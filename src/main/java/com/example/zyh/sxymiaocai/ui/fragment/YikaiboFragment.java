/*
 * Parent's live-course grid with status 1, listing already started courses.
 */
package com.example.zyh.sxymiaocai.ui.fragment;

/**
 * 我的直播课：已开播
 */
public class YikaiboFragment extends WeikaiboFragment {

    public YikaiboFragment() {
        status = 1;
    }
}
