/*
 * Stands in for the app's servers when it is started (stubs/start): the Tidy API and Aston Club stand-ins on the
 * loopback address, printing the settings that point the app at them, until killed.
 */
package stubs;

import java.net.URI;

import stubs.aston.AstonServer;
import stubs.tidy.TidyApiServer;

public class StandInServers {
    public static void main(String[] args) throws Exception {
        TidyApiServer tidy = new TidyApiServer(port(args, 0));
        tidy.start();
        AstonServer aston = new AstonServer(tidy.state(), port(args, 1), port(args, 2));
        aston.start();
        System.out.println("-Dtidy.api.url=" + tidy.baseUrl());
        System.out.println("-Dtidy.rest.url=" + tidy.baseUrl());
        System.out.println("-Dtidy.web.host=" + URI.create(tidy.baseUrl()).getHost());
        System.out.println("-Daston.rest.url=" + aston.restUrl());
        System.out.println("-Daston.ws.url=" + aston.wsUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    private static int port(String[] args, int i) {
        return args.length > i ? Integer.parseInt(args[i]) : 0;
    }
}
