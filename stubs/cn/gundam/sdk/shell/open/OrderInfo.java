// Stand-in for the channel's game SDK (cn.gundam.sdk.shell), a sign-in and billing service that can't be had here.
package cn.gundam.sdk.shell.open;

public class OrderInfo {

    private final String orderId, orderAmount, payWayName;
    private final int payWay;

    public OrderInfo(String orderId, String orderAmount, int payWay, String payWayName) {
        this.orderId = orderId;
        this.orderAmount = orderAmount;
        this.payWay = payWay;
        this.payWayName = payWayName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getPayWayName() {
        return payWayName;
    }
}
