package lesson.help.rfour.entity;

public class ApiConfig {
    /**
     * Relative endpoint paths below are appended to this base, which already ends in a slash. The
     * setting api.baseUrl (a system property) points it at another server.
     */
    public static final String baseUrl = System.getProperty("api.baseUrl", "http://203.0.113.10/m/");

    //获取全局配置 /api/queryConfigByKey
    public static final String queryConfigByKey = "api/queryConfigByKey";
    //获取隐私政策说明 /api/getPolicyInfo
    public static final String getPolicyInfo = "api/getPolicyInfo";



}
