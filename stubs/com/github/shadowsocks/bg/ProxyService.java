// Stand-in for the Shadowsocks library's ProxyService (not served by any registry); see BaseService.Impl.
package com.github.shadowsocks.bg;

public class ProxyService extends BaseService.Impl {
}
