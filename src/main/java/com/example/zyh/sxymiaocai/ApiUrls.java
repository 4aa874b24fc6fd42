/*
 * Builds every endpoint once, when the class loads, by joining baseUrl to a fixed path. The fields
 * are final and computed at load time, so assigning baseUrl later changes none of them. The system
 * property must therefore be set before ApiUrls is first used.
 */
package com.example.zyh.sxymiaocai;

/**
 * 接口地址。服务器地址取自系统属性 sxy.baseUrl，默认为本机。
 */
public class ApiUrls {

    /**
     * Read once through System.getProperty. Each path below starts with "/", so a base ending in a
     * slash would produce a double slash.
     */
    public static String baseUrl = System.getProperty("sxy.baseUrl", "http://127.0.0.1:18080");

    //文章搜索
    public static final String RECOMMEND_SEARCH_URL = baseUrl + "/webapp/article/search";
    //登录注册
    public static final String LOGIN_URL = baseUrl + "/webapp/user/login";
    /**
     * Uses the code requested from SEND_SMS_CODE (sms/loginCode); SEND_CODE_URL (sms/registerCode)
     * serves registration.
     */
    public static final String DYNAMIC_LOGIN = baseUrl + "/webapp/user/dynamicLogin";
    public static final String REGISTER_URL = baseUrl + "/webapp/user/register";
    public static final String SEND_CODE_URL = baseUrl + "/webapp/sms/registerCode";
    public static final String SEND_SMS_CODE = baseUrl + "/webapp/sms/loginCode";
    //我的
    public static final String USER_INFO_URL = baseUrl + "/webapp/user/info";
    public static final String INCOME_URL = baseUrl + "/webapp/share/income";
    //搜索热词
    public static final String hotWordsUrl = baseUrl + "/webapp/search/hotWords";
    //订单
    public static final String MY_ORDER_LIST = baseUrl + "/webapp/order/list";
    public static final String CANCEL_ORDER = baseUrl + "/webapp/order/cancel";
    public static final String orderDetailUrl = baseUrl + "/webapp/order/detail";
    public static final String WX_PREPAY = baseUrl + "/webapp/pay/wxPrepay";
    public static final String wxPayResultUrl = baseUrl + "/webapp/pay/wxResult";
    //关注
    public static final String FOCUSED_TEACHER_LIST = baseUrl + "/webapp/focus/teachers";
    public static final String FOCUSED_EXPERT_LIST = baseUrl + "/webapp/focus/experts";
    public static final String FOCUS_EXPERT = baseUrl + "/webapp/focus/expert";
    //提问
    public static final String SUBMIT_QUESTION = baseUrl + "/webapp/question/submit";
    public static final String QUESTION_DETAIL = baseUrl + "/webapp/question/detail";
    public static final String CLOSE_QUESTION = baseUrl + "/webapp/question/close";
    /**
     * Listed with questions, but its path is under /webapp/file rather than /webapp/question.
     */
    public static final String UPLOAD_FILE = baseUrl + "/webapp/file/upload";
    //搜索
    public static final String COURSE_SEARCH_URL = baseUrl + "/webapp/search/course";
    //收藏、我的直播课
    public static final String MY_FAVORITES = baseUrl + "/webapp/favorite/list";
    public static final String CANCEL_FAVORITE = baseUrl + "/webapp/favorite/cancel";
    public static final String MY_LIVE_COURSES = baseUrl + "/webapp/live/myCourses";
    //关注：老师、专家详情
    public static final String TEACHER_DETAIL = baseUrl + "/webapp/teacher/detail";
    public static final String EXPERT_DETAIL = baseUrl + "/webapp/expert/detail";
    //提问
    public static final String QUESTION_TYPES = baseUrl + "/webapp/question/types";
    public static final String MY_QUESTION_LIST = baseUrl + "/webapp/question/my";
    //登录：分享码
    public static final String SHARE_CODE_URL = baseUrl + "/webapp/share/code";
}
