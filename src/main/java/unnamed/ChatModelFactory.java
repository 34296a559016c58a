/*
 * Dagger factory for ChatModel. It holds one provider per constructor argument, and each get pulls
 * a fresh value from every provider except the app id, which is wrapped so it is fetched lazily.
 */
package unnamed;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatModelFactory implements Factory<ChatModel> {
  public final Provider<ChatDatabase> chatDatabaseProvider;

  public final Provider<ChatDatabase> dbProvider;

  public final Provider<ChatRepository> repositoryProvider;

  public final Provider<Settings> settingsProvider;

  public final Provider<String> appIdProvider;

  public ChatModelFactory(Provider<ChatDatabase> chatDatabaseProvider,
      Provider<ChatDatabase> dbProvider, Provider<ChatRepository> repositoryProvider,
      Provider<Settings> settingsProvider, Provider<String> appIdProvider) {
    this.chatDatabaseProvider = chatDatabaseProvider;
    this.dbProvider = dbProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public ChatModel get() {
    // DoubleCheck.lazy defers appIdProvider until the ChatModel first asks for the id and then
    // caches that value for this instance. The two ChatDatabase arguments come from separate
    // providers and must keep this order.
    return newInstance(chatDatabaseProvider.get(), dbProvider.get(), repositoryProvider.get(), settingsProvider.get(), DoubleCheck.lazy(appIdProvider));
  }

  public static ChatModelFactory create(Provider<ChatDatabase> chatDatabaseProvider,
      Provider<ChatDatabase> dbProvider, Provider<ChatRepository> repositoryProvider,
      Provider<Settings> settingsProvider, Provider<String> appIdProvider) {
    return new ChatModelFactory(chatDatabaseProvider, dbProvider, repositoryProvider, settingsProvider, appIdProvider);
  }

  public static ChatModel newInstance(ChatDatabase chatDatabase, ChatDatabase db,
      Object repository, Object settings, Lazy<String> appId) {
    // repository and settings arrive as Object and are cast here, so a value of another type fails
    // with ClassCastException at construction.
    return new ChatModel(chatDatabase, db, (ChatRepository) repository, (Settings) settings, appId);
  }
}
