package com.example.zyh.sxymiaocai.ui.huanxin.entity;

import com.example.zyh.sxymiaocai.ui.entity.ApiResponse;

/**
 * 关注/取关的结果
 */
public class FollowResultEntity extends ApiResponse {

}
