/*
 * Builds the Room file ai_history.db lazily, on the first getInstance call, and hands out its DAO.
 * Callers reach table aiHistory only through historyDao().
 */
package free.chatgpt.aichat.bot.gpt3.chat_Dataase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatHistoryBean;

/**
 * Room database holding the saved chats (table aiHistory). One instance per process.
 */
@Database(entities = {GotChatHistoryBean.class}, version = 1, exportSchema = false)
public abstract class AiHistoryDatabase extends RoomDatabase {
    private static volatile AiHistoryDatabase instance;

    public static AiHistoryDatabase getInstance(Context context) {
        // Double-checked locking: volatile makes the unlocked read see a finished instance, and
        // the check inside the lock stops two threads from each building one.
        if (instance == null) {
            synchronized (AiHistoryDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AiHistoryDatabase.class, "ai_history.db").build();
                }
            }
        }
        return instance;
    }

    public abstract AiHistoryDao historyDao();
}
