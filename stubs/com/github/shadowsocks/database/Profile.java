// Stand-in for the Shadowsocks library's stored profile (not served by any registry), with the
// members the app uses: s the id, t the name, u the country it was stored for, v the remote port,
// L the user order; c, i and e set host, password and method.
package com.github.shadowsocks.database;

public final class Profile {
    public long s;
    public String t = "";
    public String u = "";
    public String host = "";
    public int v;
    public String password = "";
    public String method = "";
    public long L;

    public Profile() {
    }

    public Profile(long id, String name, String host, int port, String password, String method) {
        this.s = id;
        this.t = name;
        this.u = name;
        this.host = host;
        this.v = port;
        this.password = password;
        this.method = method;
    }

    public void c(String host) {
        this.host = host;
    }

    public void i(String password) {
        this.password = password;
    }

    public void e(String method) {
        this.method = method;
    }
}
