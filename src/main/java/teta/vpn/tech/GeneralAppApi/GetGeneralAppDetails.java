/*
 * Gson maps the reply's data object onto the nested Data class. Each of Data's three parts is null
 * when the reply omits it, and data itself is null when the reply has no data key.
 */
package teta.vpn.tech.GeneralAppApi;

/**
 * Reply of the general-app request: {"data": {"serverDTO", "appSettingDTO", "serverAdDTO"}}.
 */
public class GetGeneralAppDetails {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private GetServerDTO serverDTO;
        private GetAppSetting appSettingDTO;
        private GetAdServerDTO serverAdDTO;

        public GetServerDTO getServerDTO() {
            return serverDTO;
        }

        public GetAppSetting getAppSettingDTO() {
            return appSettingDTO;
        }

        public GetAdServerDTO getServerAdDTO() {
            return serverAdDTO;
        }
    }
}
