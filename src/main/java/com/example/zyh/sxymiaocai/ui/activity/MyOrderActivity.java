/*
 * Lists the user's orders in a paged list with pull-to-refresh and load-more, filters the list by
 * payment status, and lets the user cancel an order or pay one through WeChat. One HttpRequest is
 * built in initDatas and then reused: the filter tabs, onRefresh and onLoadMore change its status,
 * start and userid parameters and send it again. OrderListCallback then merges each page into
 * orders according to pageIndex. The adapter reports taps through onCancle and onPay. onCancle
 * opens a confirm dialog that leads to cancelOrder. onPay fetches prepay data from the server and
 * hands a PayReq to the WeChat API registered in initDatas.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.example.zyh.sxylibrary.net.HttpRequest;
import com.example.zyh.sxylibrary.net.NetCallback;
import com.example.zyh.sxylibrary.net.RequestParams2;
import com.example.zyh.sxylibrary.util.StringUtils;
import com.example.zyh.sxymiaocai.ApiUrls;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.SXYBaseActivity;
import com.example.zyh.sxymiaocai.ui.adapter.OrderAdapter;
import com.example.zyh.sxymiaocai.ui.dialog.ReLoginDialog;
import com.example.zyh.sxymiaocai.ui.entity.ApiResponse;
import com.example.zyh.sxymiaocai.ui.entity.OrderListResponse;
import com.example.zyh.sxymiaocai.ui.entity.PrepayResponse;
import com.example.zyh.sxymiaocai.utils.IpUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class MyOrderActivity extends SXYBaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener, OrderAdapter.OrderListener {

    private HttpRequest request;
    private ImageView backImage;
    private TextView titleText;
    private TextView allOrderText;
    private TextView initOrderText;
    private TextView successOrderText;
    private View allOrderLine;
    private View initOrderLine;
    private View successOrderLine;
    private SwipeToLoadLayout swipeLayout;
    private ListView listView;
    private OrderAdapter orderAdapter;
    /**
     * Backs the list view. It stays null until the first successful list response. A response for
     * page 1 replaces it, and later pages are appended to it.
     */
    private List<OrderListResponse.OrderListData.OrderItem> orders;
    private LinearLayout topLayout;
    private TextView emptyView;
    /**
     * One-based page number, sent as the "start" parameter. onRefresh resets it to 1 and
     * onLoadMore raises it by one.
     */
    private int pageIndex = 1;
    private long startTime;
    private long endTime;
    /**
     * The cancel-confirmation dialog that is currently open. The cancel request's onFinish closes
     * it.
     */
    private Dialog cancelDialog;
    /**
     * Created and registered in initDatas. onPay sends its payment request through it, so
     * initDatas must run before any payment.
     */
    private IWXAPI wxApi;

    @Override
    public int setRootView() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initViews() {
        backImage = (ImageView) findViewById(R.id.imgv_back_title_layout);
        titleText = (TextView) findViewById(R.id.tv_name_title_layout);
        allOrderText = (TextView) findViewById(R.id.all_order);
        initOrderText = (TextView) findViewById(R.id.init_order);
        successOrderText = (TextView) findViewById(R.id.success_order);
        emptyView = (TextView) findViewById(R.id.ll_no_order);
        allOrderLine = findViewById(R.id.all_order_line);
        initOrderLine = findViewById(R.id.init_order_line);
        successOrderLine = findViewById(R.id.success_order_line);

        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_layout);
        listView = (ListView) findViewById(R.id.swipe_target);
        topLayout = (LinearLayout) findViewById(R.id.top_layout);

        titleText.setText("我的订单");

        backImage.setOnClickListener(this);
        allOrderText.setOnClickListener(this);
        initOrderText.setOnClickListener(this);
        successOrderText.setOnClickListener(this);
        swipeLayout.useDefaultHeaderAndFooter();
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // The same app id string is used to create the API and to register the app, and
        // registration happens here, before onPay can send a request.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID"); 	    // 将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // The first request asks for page 1 with no status filter. It is kept in the request field
        // so that the filters, refresh and load-more can change its parameters and send it again.
        RequestParams2 params = new RequestParams2();
        params.addParam("userid", preferences.getData("uid"));
        params.addParam("start", pageIndex);

        request = new HttpRequest(true, ApiUrls.MY_ORDER_LIST, params, new OrderListCallback());
        request.doNet();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes orders directly. Only orders whose pay state is SUCCESS,
                // compared without regard to case, open the detail screen; taps on other orders do
                // nothing.
                OrderListResponse.OrderListData.OrderItem order = orders.get(position);
                if ("SUCCESS".equalsIgnoreCase(order.getPayState())) {
                    int orderId = order.getOrderId();
                    String picture = order.getPicture();
                    String saleName = order.getSaleName();
                    double price = order.getPrice();
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderid", orderId);
                    bundle.putDouble("price", price);
                    bundle.putString("picture", picture);
                    bundle.putString("name", saleName);
                    // The detail screen receives the order id, price, picture and sale name under
                    // the keys orderid, price, picture and name.
                    startActvity(OrderDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts the layout into refreshing on every resume. The reload itself is done in onRefresh,
        // which resets pageIndex and sends the request again.
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgv_back_title_layout:
                killSelf();
                break;
            case R.id.all_order:
                allOrderLine.setBackgroundColor(getResources().getColor(R.color.org));
                initOrderLine.setBackgroundColor(getResources().getColor(R.color.white));
                successOrderLine.setBackgroundColor(getResources().getColor(R.color.white));
                // The request in flight is cancelled before the filter changes. "All" removes the
                // status parameter, while INIT and SUCCESS replace it. The status value stays on
                // the shared request, so later refreshes and load-more calls keep the chosen
                // filter.
                request.cancel();
                request.removeParam("status");
                swipeLayout.setRefreshing(true);
                break;
            case R.id.init_order:
                allOrderLine.setBackgroundColor(getResources().getColor(R.color.white));
                initOrderLine.setBackgroundColor(getResources().getColor(R.color.org));
                successOrderLine.setBackgroundColor(getResources().getColor(R.color.white));
                request.cancel();
                request.replaceParam("status", "INIT");
                swipeLayout.setRefreshing(true);
                break;
            case R.id.success_order:
                allOrderLine.setBackgroundColor(getResources().getColor(R.color.white));
                initOrderLine.setBackgroundColor(getResources().getColor(R.color.white));
                successOrderLine.setBackgroundColor(getResources().getColor(R.color.org));
                request.cancel();
                request.replaceParam("status", "SUCCESS");
                swipeLayout.setRefreshing(true);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // orders is set only in onSuccess, and that same method creates the adapter, so a non-null
        // orders means orderAdapter exists. Clearing the list first removes the old rows while the
        // reload is waiting.
        if (orders != null) {
            orders.clear();
            orderAdapter.notifyDataSetChanged();
        }
        pageIndex = 1;
        request.replaceParam("start", pageIndex);
        // The uid is read from preferences on every send, so a change of login is picked up
        // without building a new request.
        request.replaceParam("userid", preferences.getData("uid"));
        request.doNet();
    }

    @Override
    public void onLoadMore() {
        // pageIndex is advanced before sending, and onError rolls it back, so a failed page is
        // asked for again by the next load-more.
        pageIndex++;
        request.replaceParam("start", pageIndex);
        request.replaceParam("userid", preferences.getData("uid"));
        request.doNet();
    }

    class OrderListCallback extends NetCallback<OrderListResponse> {

        @Override
        public void onSuccess(OrderListResponse response) {
            // The result field must be the string "true". Any other result leaves the list, the
            // empty view and the adapter unchanged, although onFinish still stops the spinners.
            if ("true".equals(response.getResult())) {
                OrderListResponse.OrderListData data = response.getData();
                if (data != null) {
                    // Page 1, or any page while no list is held yet, takes the response list as
                    // is, which may be null and then shows the empty view. Later pages append only
                    // a non-null page.
                    if (pageIndex == 1 || orders == null) {
                        orders = data.getPage();
                    } else {
                        List<OrderListResponse.OrderListData.OrderItem> page = data.getPage();
                        if (page != null) {
                            orders.addAll(page);
                        }
                    }
                }

                // The empty view replaces the list whenever there are no orders. This includes a
                // null page returned for page 1.
                if (orders == null || orders.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }

                // The adapter and its order listener are set up only once. Later responses hand
                // the current list over through setDatas.
                if (orderAdapter == null) {
                    orderAdapter = new OrderAdapter(context, orders);
                    listView.setAdapter(orderAdapter);
                    orderAdapter.setOnOrderListener(MyOrderActivity.this);
                } else {
                    orderAdapter.setDatas(orders);
                }
            }
        }

        @Override
        public void onError() {
            Toast.makeText(context, "网络错误!", Toast.LENGTH_SHORT).show();
            // pageIndex never drops below 1. For example, if a refresh of page 1 fails, it stays
            // at 1; if a load of page 3 fails, it goes back to 2.
            if (pageIndex > 1) {
                pageIndex--;
            }
        }

        @Override
        public void onFinish() {
            // Both indicators are cleared, whichever one started the request, and this runs after
            // success and after error alike.
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onCancle(final int position) {
        // The order is looked up when the dialog opens, so a list reloaded meanwhile does not
        // change which order OK cancels.
        final OrderListResponse.OrderListData.OrderItem order = orders.get(position);
        // Neither the back key nor a touch outside closes the dialog. Only the X, the cancel
        // button, or the end of the cancel request closes it.
        cancelDialog = new Dialog(context, R.style.dialog);
        cancelDialog.setContentView(R.layout.layout_dialog_notice_cancle_order);
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);

        ImageView closeView = (ImageView) cancelDialog.findViewById(R.id.cancle_X);
        TextView okView = (TextView) cancelDialog.findViewById(R.id.ok);
        TextView cancelView = (TextView) cancelDialog.findViewById(R.id.cancle);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.cancel();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.cancel();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK does not close the dialog itself. The dialog closes in cancelOrder's onFinish
                // once the request ends.
                cancelOrder(order);
            }
        });
        cancelDialog.show();
    }

    @Override
    public void onPay(int position, final String courseName) {
        // The order id is read from the list at the moment of the tap.
        int orderId = orders.get(position).getOrderId();

        RequestParams2 prepayParams = new RequestParams2();
        prepayParams.addParam("orderId", orderId);
        // The device's local IP address is sent as the create-IP field of the prepay request.
        prepayParams.addParam("Spbill_create_ip", IpUtils.getLocalIp(context));
        prepayParams.addParam("userId", preferences.getData("uid"));

        new HttpRequest(true, ApiUrls.WX_PREPAY, prepayParams, new NetCallback<PrepayResponse>() {

            @Override
            public void onSuccess(PrepayResponse response) {
                // This exact message means the login token has expired. The relogin dialog is
                // shown and no payment is attempted.
                if ("token无效或已过期".equals(response.getMessage())) {
                    ReLoginDialog.popDialog(context);
                } else {
                    // A missing data object gives a null prepayid. Both null and empty values stop
                    // here with a failure toast.
                    String prepayid = response.getData() == null ? null : response.getData().getPrepayid();
                    if (StringUtils.isEmpty(prepayid)) {
                        Toast.makeText(context, "生成订单失败!", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Before the WeChat request is sent, the prepay id and the course name are
                        // stored in preferences under wx_prepayid and coursename.
                        preferences.saveData("wx_prepayid", prepayid);
                        preferences.saveData("coursename", courseName);
                    }
                    if (response != null && prepayid != null) {
                        try {
                            String appId = response.getData().getAppid();
                            String partnerId = response.getData().getPartnerid();
                            String noncestr = response.getData().getNoncestr();
                            String timestamp = response.getData().getTimestamp();
                            String sign = response.getData().getSign();

                            PayReq req = new PayReq();
                            req.appId = appId;
                            req.partnerId = partnerId;
                            req.prepayId = prepayid;
                            // The package value is the fixed "Sign=WXPay" that the WeChat app-pay
                            // request uses. The other fields are copied unchanged from the
                            // server's prepay data.
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = noncestr;
                            req.timeStamp = timestamp;
                            req.sign = sign;
                            // sendReq returns false when the request could not be handed to
                            // WeChat, and that case shows the failure toast.
                            boolean result = wxApi.sendReq(req);
                            if (result == false) {
                                Toast.makeText(context, "生成订单失败!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, "生成订单失败!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(context, "网络错误!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        }).doNet();
    }

    private void cancelOrder(final OrderListResponse.OrderListData.OrderItem order) {
        RequestParams2 params = new RequestParams2();
        params.addParam("userId", preferences.getData("uid"));
        params.addParam("orderId", order.getOrderId());
        new HttpRequest(true, ApiUrls.CANCEL_ORDER, params
                , new NetCallback<ApiResponse>() {

            @Override
            public void onSuccess(ApiResponse response) {
                // The server's message is shown whether the cancel succeeded or not.
                Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                if ("true".equals(response.getResult())) {
                    // On success the order is removed from the local list and the adapter is
                    // refreshed, without reloading from the server.
                    orders.remove(order);
                    orderAdapter.setDatas(orders);
                }
            }

            @Override
            public void onError() {
                Toast.makeText(context, "网络错误!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                // Closes the confirm dialog after success or error, if it is still showing.
                if (cancelDialog != null && cancelDialog.isShowing()) {
                    cancelDialog.cancel();
                }
            }
        }).doNet();
    }
}
