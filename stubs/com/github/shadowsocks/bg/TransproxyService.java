// Stand-in for the Shadowsocks library's TransproxyService (not served by any registry); see BaseService.Impl.
package com.github.shadowsocks.bg;

public class TransproxyService extends BaseService.Impl {
}
