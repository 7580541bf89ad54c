// Stand-in for the Shadowsocks library's VpnService (not served by any registry); see BaseService.Impl.
package com.github.shadowsocks.bg;

/**
 * Opens no VPN interface, unlike the library's VpnService, which extends android.net.VpnService.
 */
public class VpnService extends BaseService.Impl {
}
