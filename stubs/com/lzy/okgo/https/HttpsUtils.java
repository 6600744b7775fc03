// Stand-in for OkGo 3.x: the platform's default TLS socket factory and trust manager.
package com.lzy.okgo.https;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory() {
        try {
            // Uses the platform's default trust manager; OkGo's no-argument form uses its own
            // manager whose certificate checks are empty.
            TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            f.init((KeyStore) null);
            SSLParams p = new SSLParams();
            p.trustManager = (X509TrustManager) f.getTrustManagers()[0];
            SSLContext c = SSLContext.getInstance("TLS");
            c.init(null, new TrustManager[]{p.trustManager}, null);
            p.sSLSocketFactory = c.getSocketFactory();
            return p;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
