package ru.talnetra.motivation_premium;

import com.sun.net.httpserver.HttpServer;

import contentsite.ContentSite;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Runs the content-site replacement for the test class that extends it. */
public abstract class WithSite {
    private static HttpServer site;

    @BeforeClass
    public static void startSite() throws Exception {
        site = ContentSite.start();
    }

    @AfterClass
    public static void stopSite() {
        site.stop(0);
    }
}
