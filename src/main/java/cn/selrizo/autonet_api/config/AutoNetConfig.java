package cn.selrizo.autonet_api.config;

/**
 * AutoNet 全局配置
 */
public class AutoNetConfig {

    /**
     * Kept as given; this build has no Stetho, so no network inspector is installed.
     */
    private boolean isOpenStetho;

    /**
     * Prefix of every request URL: the request URL is this plus the suffix URL.
     */
    private String defaultDomainName;

    private AutoNetConfig(Builder builder) {
        this.isOpenStetho = builder.isOpenStetho;
        this.defaultDomainName = builder.defaultDomainName;
    }

    public String getDefaultDomainName() {
        return defaultDomainName;
    }

    public static class Builder {

        private boolean isOpenStetho;
        private String defaultDomainName = "";

        public Builder isOpenStetho(boolean isOpenStetho) {
            this.isOpenStetho = isOpenStetho;
            return this;
        }

        public Builder setDefaultDomainName(String defaultDomainName) {
            this.defaultDomainName = defaultDomainName;
            return this;
        }

        public AutoNetConfig build() {
            return new AutoNetConfig(this);
        }
    }
}
