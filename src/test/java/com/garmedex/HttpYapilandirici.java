package com.garmedex;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * Robolectric's android-all holds a few classes of Android's own Apache HTTP, SSLSocketFactory among
 * them, which HttpClient 4.5 can't call for an https address: the app takes all of org.apache.http
 * from HttpClient's own jars, as it does on a device from one library.
 */
public class HttpYapilandirici extends AndroidConfigurer {

    public HttpYapilandirici(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        // The trailing dot covers org.apache.http and all its subpackages. Those classes then load
        // from the test classpath as they are.
        builder.doNotAcquirePackage("org.apache.http.");
    }
}
