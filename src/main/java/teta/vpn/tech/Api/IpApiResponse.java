package teta.vpn.tech.Api;

/**
 * Gson target for the IP lookup reply; only the fields the screens read.
 */
public class IpApiResponse {
    /**
     * Gson leaves a field null when the reply omits it, so each getter can return null.
     */
    private String regionName;
    private String city;
    private String isp;
    private String org;
    private String countryCode;

    public String getRegionName() {
        return regionName;
    }

    public String getCity() {
        return city;
    }

    public String getIsp() {
        return isp;
    }

    public String getOrg() {
        return org;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
