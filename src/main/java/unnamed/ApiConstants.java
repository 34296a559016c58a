package unnamed;

/**
 * Address of the app's server, read from the system property chat.api.url (the stand-in server on
 * this machine).
 */
public class ApiConstants {
    public static String BASE_URL = System.getProperty("chat.api.url", "http://127.0.0.1:8080/");
}
