package teta.vpn.tech.GeneralAppApi;

/**
 * The ad server from the backend; config is the V2Ray JSON that is started.
 */
public class GetAdServerDTO {
    /**
     * Gson fills fields by name and leaves absent ones null.
     */
    private String id;
    private String location;
    private String config;

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getConfig() {
        return config;
    }
}
