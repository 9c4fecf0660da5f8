/*
 * Shares one stub API server across every test class in the JVM. The server serves files from
 * stubs/api/data and is created on the first call to api().
 */
package uk.daldetro.android.fasteroute;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;

import apistub.ApiServer;

/** The API stand-in, started once on the port that the fasteroute.api.url setting names. */
public final class StandIn {
    private static ApiServer server;

    private StandIn() {
    }

    /**
     * Synchronized so that two first callers cannot both start a server; every later call returns
     * the same instance.
     */
    public static synchronized ApiServer api() {
        if (server == null) {
            try {
                // If the system property is absent, URI.create receives null and throws, so no
                // server starts.
                server = ApiServer.start(URI.create(System.getProperty("fasteroute.api.url")).getPort(), new File("stubs/api/data"));
            } catch (IOException e) {
                // On failure the field stays null, so the next call tries to start the server
                // again.
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }
}
