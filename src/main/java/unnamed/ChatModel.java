/*
 * Holds the five dependencies passed to its constructor in public final fields. Two of them are
 * separate ChatDatabase references.
 */
package unnamed;

import dagger.Lazy;

/**
 * The chat model ChatModelFactory builds, holding the dependencies it is given.
 */
public class ChatModel {
    public final ChatDatabase chatDatabase;
    public final ChatDatabase db;
    public final ChatRepository repository;
    public final Settings settings;
    /**
     * A dagger Lazy makes the string only when get() is first called.
     */
    public final Lazy<String> appId;

    public ChatModel(ChatDatabase chatDatabase, ChatDatabase db, ChatRepository repository, Settings settings,
            Lazy<String> appId) {
        this.chatDatabase = chatDatabase;
        this.db = db;
        this.repository = repository;
        this.settings = settings;
        this.appId = appId;
    }
}
