package standin;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** A test class whose app talks to one stand-in server, started for the class and the app's servers pointed at it. */
public abstract class OnStandInServer {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        server.pointAppHere();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
