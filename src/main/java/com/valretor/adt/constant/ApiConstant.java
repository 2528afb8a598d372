/*
 * Holds the server base address and the relative request paths the app uses for login, tokens,
 * orders, users, messages, SMS codes and files. Every path in an API_NET_ field, and NET_IMG_URL,
 * is relative and starts with /api/. It names an endpoint only once joined to NET_BASE_ADT_URL.
 * Only the file-download prefix is stored as a full address, and the two helper methods build full
 * file and image addresses by plain string concatenation.
 */
package com.valretor.adt.constant;

public class ApiConstant {

    public static final String NET_BASE_ADT_URL = "http://api.service.example";


    public static final String NET_IMG_URL = "/api/img/upload";
    /**
     * Already includes the base address and ends with a slash, so getReportUrl can append a file
     * name straight on.
     */
    public static final String NET_BASE_ADT_DOWN_FILE_URL = NET_BASE_ADT_URL + "/api/file/";
    public static final String API_NET_REFRESH_TOKEN = "/api/login/refreshToken";
    public static final String API_NET_LOGIN = "/api/login";
    public static final String API_NET_LOGOUT = "/api/login/logout";
    public static final String API_NET_CANCEL = "/api/account/cancel";//注销


    /**
     * Written all in lower case, unlike the camelCase paths around it; keep the exact spelling,
     * since a server may match paths case-sensitively.
     */
    public static final String API_NET_GET_ORDER_STATE = "/api/order/getorderstat";
    public static final String API_NET_GET_ORDER_ANALYSIS_INFO = "/api/order/getOrderAnalysisInfo";
    public static final String API_NET_GET_ORDER_INTERPRETATION_INFO = "/api/order/getOrderInterpretationInfo";
    public static final String API_NET_GET_ORDER_FINGER_INFO = "/api/order/getOrderFingerInfo";
    public static final String API_NET_GET_ORDERS = "/api/order/getOrders";
    public static final String API_NET_GET_ORDER_DISTRIBUTE_STAT = "/api/order/getOrderDistributeStat";
    public static final String API_NET_GET_SMS_CODE = "/api/sms/getSmsCode";


    public static final String API_NET_GET_USER_INFO = "/api/user/getUserInfo";
    /**
     * The revenue endpoints sit under /api/order/ rather than /api/user/, despite their USER
     * names.
     */
    public static final String API_NET_GET_USER_REVENUES = "/api/order/getUserRevenues";
    public static final String API_NET_GET_USER_REVENUE_STAT = "/api/order/getUserRevenueStat";
    public static final String API_NET_SAVE_USER_BANK_INFO = "/api/user/saveUserBankInfo";
    public static final String API_NET_SAVE_USER_CERT_INFO = "/api/user/saveUserCertInfo";

    public static final String API_NET_PUSH_MSG_TO_INTERPRETA = "/api/order/pushMsgToInterpreta";
    public static final String API_NET_SNATCH_ORDER = "/api/order/snatchOrder";
    public static final String API_NET_ACCEPT_ORDER = "/api/order/acceptOrder";
    public static final String API_NET_SAVE_ORDER_INTERPRETATIONS = "/api/order/saveOrderInterpretations";
    public static final String API_NET_SAVE_ORDER_FINGERS = "/api/order/saveOrderFingers";
    public static final String API_NET_SAVE_ORDER = "/api/order/saveOrder";
    public static final String API_NET_RESET_ORDER = "/api/order/resetOrder";


    public static final String API_NET_REMARK_TEMPLATE = "/api/order/remark_template";
    public static final String API_NET_GET_ORDER_INFO = "/api/order/getOrderInfo";
    public static final String API_NET_SENIOR_REPORT = "/api/order/seniorReport";

    public static final String API_NET_SEARCH = "/api/order/searchOrders";
    public static final String API_NET_MESSAGE_UNREAD_COUNT = "/api/message/getUnReadCount";
    public static final String API_NET_MESSAGE = "/api/message/getMessages";
    public static final String API_NET_READ_MESSAGE = "/api/message/readMessage";

    public static final String API_NET_SNATCH_RECHECK_ORDER = "/api/order/snatchRecheckOrder";
    public static final String API_NET_SAVE_ANALYSIS_REMARK = "/api/order/saveAnalysisRemark";
    public static final String API_NET_ANALYSIS_SETTING = "/api/order/analysisSetting";
    public static final String API_NET_ANALYSIS = "/api/order/analysis";
    public static final String API_NET_API_ORDER_UPDATE_ORDER_FINGERS = "/api/order/updateOrderFingers";


    public static final String API_NET_SAVE_COLLECTION_RESERVATION_ORDERINFO = "/api/order/saveCollectionReservationOrderInfo";//预约信息报存


    public static final String API_NET_RESET_COLLECTION_RESERVATION_ORDERINFO = "/api/order/resetCollectionReservationOrderInfo";//重新上门预约信息采集借口

    public static final String API_NET_SAVE_ANALYSIS_RESERVATION_ORDERINFO = "/api/order/saveAnalysisReservationOrderInfo";//保存预约信息

    public static final String API_NET_RESET_ANALYSIS_RESERVATION_ORDERINFO = "/api/order/resetAnalysisReservationOrderInfo";//重新上门预约信息采集借口
    public static final String API_NET_EQUIPMENT_LOAN_PROTOCOL = "/api/file/default/equipmentLoanProtocol";

    /**
     * Adds no separator, so reportUrl should be a bare name: a.pdf gives the base plus
     * /api/file/a.pdf. A leading slash would double the slash, and null puts the text null at the
     * end.
     */
    public static final String getReportUrl(String reportUrl) {
        return NET_BASE_ADT_DOWN_FILE_URL + reportUrl;
    }

    /**
     * Builds the image read address from /api/img/ plus the name, not from NET_IMG_URL, which is
     * the upload path; for example img.png becomes the base plus /api/img/img.png.
     */
    public static final String getImgUrl(String img) {
        return NET_BASE_ADT_URL + "/api/img/" + img;
    }
}
