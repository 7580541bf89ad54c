/*
 * Exercises the device-info fetchers by calling their invoke directly with null arguments, then
 * reading the static DeviceInfoCollector fields they write. The public-IP test builds a throwaway
 * key pair, certificate and trust store with the JDK's keytool. It then serves a fixed JSON body
 * from a local HTTPS server on port 443 and switches the status code between two calls.
 */
package app.adloader;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Events and device info. PublicIpFetcher reaches https://api.myip.com/ on this machine: the
 * JVM resolves the name through src/test/resources/hosts (-Djdk.net.hosts.file in surefire's
 * argLine) and trusts the local server's certificate through javax.net.ssl.trustStore.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void analyticsLogsWithoutNetwork() {
        // There are no asserts: the test passes as long as neither logging call throws.
        AnalyticsLogger.logEventWithDefaults(AnalyticsLogger.instance, "swa_v_show_pop", null, 2);
        AnalyticsLogger.logModeEvent("swa_vpn_link");
    }

    @Test
    public void googleAdInfoKeepsFieldsWhenNoProviderAnswers() {
        // These are preset values the call must leave in place; the asserts only check that
        // nothing overwrote them.
        DeviceInfoCollector.advertisingId = "kept-id";
        DeviceInfoCollector.limitAdTracking = "fresnel";
        new GoogleAdInfoFetcher(null).invoke(null, null);
        assertEquals("kept-id", DeviceInfoCollector.advertisingId);
        assertEquals("fresnel", DeviceInfoCollector.limitAdTracking);
    }

    @Test
    public void publicIpIsStoredFromReplyAndKeptEmptyOnFailure() throws Exception {
        File dir = Files.createTempDirectory("myip").toFile();
        File keys = new File(dir, "server.p12");
        File trust = new File(dir, "trust.p12");
        File cert = new File(dir, "server.cer");
        // The subject and the DNS SAN both carry the host name PublicIpFetcher contacts, so
        // hostname checking passes once the hosts file maps that name locally. -validity is
        // counted in days.
        keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=api.myip.com", "-ext", "SAN=dns:api.myip.com", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", "changeit");
        keytool("-exportcert", "-alias", "server", "-keystore", keys.getPath(),
                "-storepass", "changeit", "-file", cert.getPath());
        // Only the exported certificate goes into the trust store; the private key stays in
        // server.p12 for the server side.
        keytool("-importcert", "-noprompt", "-alias", "server", "-file", cert.getPath(),
                "-storetype", "PKCS12", "-keystore", trust.getPath(), "-storepass", "changeit");
        // These must be set before the JVM first builds its default SSL context, which reads them
        // then and not again.
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        // A one-element array lets the handler lambda, which can only capture effectively final
        // locals, see each new status.
        int[] status = {200};
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            byte[] body = "{\"ip\":\"203.0.113.7\",\"country\":\"Local\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The same body, ip included, is sent even with status 500. So the empty result after
            // the first call shows that the fetcher rejects by status, not by body.
            exchange.sendResponseHeaders(status[0], body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            status[0] = 500;
            // The static field keeps values from earlier tests, so it is reset first.
            DeviceInfoCollector.publicIp = "";
            new PublicIpFetcher(null).invoke(null, null);
            assertEquals("", DeviceInfoCollector.publicIp);

            status[0] = 200;
            new PublicIpFetcher(null).invoke(null, null);
            assertEquals("203.0.113.7", DeviceInfoCollector.publicIp);
        } finally {
            // Stopping in finally frees port 443 even when an assert fails.
            server.stop(0);
        }
    }

    private static void keytool(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        cmd[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        System.arraycopy(args, 0, cmd, 1, args.length);
        // Merges stderr into stdout and drains it all, so keytool can't stall on a full pipe
        // before waitFor returns its exit code.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
    }
}
