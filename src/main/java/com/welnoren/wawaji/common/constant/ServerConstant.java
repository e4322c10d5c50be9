package com.welnoren.wawaji.common.constant;

/**
 * Server addresses. The hosts are settings (system properties), so that a test or the start
 * command can point them at the machine the backend runs on.
 */
public class ServerConstant {
    /** 商城接口 (/api/...，返回 data) */
    public static String SERVER_URL = System.getProperty("wawaji.server", "http://127.0.0.1:18080");
    /** 活动/CRM接口 (/v1, /app, /crm...，返回 resultCode/result) */
    public static String SERVER_ZHUANPAN_URL = System.getProperty("wawaji.crm.server", SERVER_URL);
    public static String MQ_IP = System.getProperty("wawaji.mq.host", "127.0.0.1");
    public static String MQ_PSW = System.getProperty("wawaji.mq.password", "nihome");

    /**
     * 下单地址；fakePay 时服务端直接把订单置为已支付
     */
    public static String getPay(boolean fakePay) {
        return SERVER_URL + "/api/payments" + (fakePay ? "?fake_pay=1" : "");
    }

    /** 后接 支付id + "/prepay-params" */
    public static String getPayConfig() {
        return SERVER_URL + "/api/payments/";
    }

    /** 后接 支付id */
    public static String getQueryTrasactionID() {
        return SERVER_URL + "/api/payments/";
    }

    public static String getUserInfo() {
        return SERVER_URL + "/api/user";
    }

    public static String getCoinRecords() {
        return SERVER_URL + "/api/coin-records";
    }
}
