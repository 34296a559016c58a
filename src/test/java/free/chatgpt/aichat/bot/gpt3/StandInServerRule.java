package free.chatgpt.aichat.bot.gpt3;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Field;

import appserver.ChatStandInServer;
import butterknife.internal.DebouncingOnClickListener;
import unnamed.ApiConstants;
import unnamed.AppConfig;

/**
 * Each test talks to a fresh stand-in server (BASE_URL points at it) with clicks allowed; afterwards
 * the user is unpaid again and the server stopped.
 */
public class StandInServerRule extends ExternalResource {
    private ChatStandInServer server;

    public ChatStandInServer server() {
        return server;
    }

    /** Stops the running server, if any, and serves from a new one that answers each phone totalRequests times. */
    public void start(int totalRequests) throws IOException {
        if (server != null) {
            server.stop();
        }
        server = new ChatStandInServer(totalRequests);
        server.start();
        ApiConstants.BASE_URL = server.url();
    }

    /**
     * ButterKnife lets one click through until the main looper turns; a turn that an earlier test
     * left pending never comes, and every later click in the JVM would be dropped.
     */
    public static void allowClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Override
    protected void before() throws Throwable {
        allowClicks();
        start(ChatStandInServer.DEFAULT_TOTAL_REQUESTS);
    }

    @Override
    protected void after() {
        AppConfig.setVip(false);
        server.stop();
    }
}
