/*
 * Room generates the abstract methods, which run on the calling thread. Each concrete wrapper
 * defers one of them into a Single or Completable, so the scheduler the caller subscribes on picks
 * the thread. The wrappers add no logic of their own.
 */
package free.chatgpt.aichat.bot.gpt3.chat_Dataase;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatHistoryBean;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Access to table aiHistory. The Room methods run where they are called; the Single and
 * Completable forms run them when subscribed.
 */
@Dao
public abstract class AiHistoryDao {
    @Insert
    public abstract long insertRow(GotChatHistoryBean bean);

    /**
     * Room finds the row by the entity's primary key and returns how many rows changed, or 0 when
     * none match.
     */
    @Update
    public abstract int updateRow(GotChatHistoryBean bean);

    @Delete
    public abstract int deleteRow(GotChatHistoryBean bean);

    @Query("SELECT * FROM aiHistory WHERE id = :id")
    public abstract List<GotChatHistoryBean> queryById(long id);

    /**
     * Largest chatTime comes first.
     */
    @Query("SELECT * FROM aiHistory ORDER BY chatTime DESC")
    public abstract List<GotChatHistoryBean> queryAll();

    public Single<Long> insert(final GotChatHistoryBean bean) {
        return Single.fromCallable(() -> insertRow(bean));
    }

    public Single<List<GotChatHistoryBean>> getHistory(final long id) {
        return Single.fromCallable(() -> queryById(id));
    }

    public Single<List<GotChatHistoryBean>> getAll() {
        return Single.fromCallable(() -> queryAll());
    }

    public Completable update(final GotChatHistoryBean bean) {
        // The changed-row count is dropped, so an update that matches no row still completes
        // normally.
        return Completable.fromAction(() -> updateRow(bean));
    }

    public Completable delete(final GotChatHistoryBean bean) {
        return Completable.fromAction(() -> deleteRow(bean));
    }
}
