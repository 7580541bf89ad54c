// Stand-in for the Shadowsocks library's stored profile (not served by any registry), with the
// members the app uses, country being the country the profile was stored for.
package com.github.shadowsocks.database;

public final class Profile {
    public long id;
    public String name = "";
    public String country = "";
    public String host = "";
    /**
     * Defaults to 0 here, while the library's Profile defaults remotePort to 8388.
     */
    public int remotePort;
    public String password = "";
    public String method = "";
    public long userOrder;

    public Profile() {
    }

    public Profile(long id, String name, String host, int port, String password, String method) {
        this.id = id;
        this.name = name;
        this.country = name;
        this.host = host;
        this.remotePort = port;
        this.password = password;
        this.method = method;
    }
}
