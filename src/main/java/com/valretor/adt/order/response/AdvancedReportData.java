package com.valretor.adt.order.response;

/**
 * Description: 高级报告(学生报告)数据实体
 * Keys of UserReportBody, plus userInfo and settings.
 */
@SuppressWarnings("ALL")
public class AdvancedReportData extends UserReportBody {
    /**
     * Every nested object is null when its key is missing; the report pages read userInfo, the maps,
     * swPI, swLG, the eight intelligences and settings directly.
     */
    private AdvancedReportUserInfo userInfo;
    private AdvancedReportSettings settings;//专属设置

    public AdvancedReportUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(AdvancedReportUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public AdvancedReportSettings getSettings() {
        return settings;
    }

    public void setSettings(AdvancedReportSettings settings) {
        this.settings = settings;
    }
}
