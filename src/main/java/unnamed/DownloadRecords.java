package unnamed;

import free.chatgpt.aichat.bot.gpt3.chat_bean.GotImageDownloadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The images saved while the app runs: each web URL with its local copy.
 */
public class DownloadRecords {
    private static DownloadRecords instance;
    private final List<GotImageDownloadBean> records = new ArrayList<>();

    public static DownloadRecords getInstance() {
        if (instance == null) {
            instance = new DownloadRecords();
        }
        return instance;
    }

    public List<GotImageDownloadBean> getRecords() {
        return records;
    }
}
