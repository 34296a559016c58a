/*
 * Stores one saved record as a row of the Room table aiHistory. Each row holds a message JSON
 * string, a long time, an int aiType, an int topicId and an id that Room generates. The class can
 * also be passed through a Parcel: writeToParcel, readFromParcel and the Parcel constructor all
 * use the order id, msgJson, chatTime, aiType, topicId, and CREATOR builds instances through that
 * constructor.
 */
package free.chatgpt.aichat.bot.gpt3.chat_bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "aiHistory")
public class GotChatHistoryBean implements Parcelable {
    /**
     * The id is a boxed Long so it can be null before the first insert. With autoGenerate, Room
     * treats a null id as unset and assigns a new one when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;
    @ColumnInfo
    private String msgJson;
    @ColumnInfo
    private long chatTime;
    @ColumnInfo
    private int aiType;
    @ColumnInfo
    private int topicId;
    
    /**
     * Takes no id, so the id stays null until Room assigns it on insert or setId runs.
     */
    public GotChatHistoryBean(String msgJson, long chatTime, int aiType, int topicId) {
        this.msgJson = msgJson;
        this.chatTime = chatTime;
        this.aiType = aiType;
        this.topicId = topicId;
    }
    
    public int getAiType() {
        return aiType;
    }
    
    public long getChatTime() {
        return chatTime;
    }
    
    public Long getId() {
        return id;
    }
    
    public String getMsgJson() {
        return msgJson;
    }
    
    public int getTopicId() {
        return topicId;
    }
    
    public void setAiType(int mAiType) {
        aiType = mAiType;
    }
    
    public void setChatTime(long mChatTime) {
        chatTime = mChatTime;
    }
    
    public void setId(Long mId) {
        id = mId;
    }
    
    public void setMsgJson(String mMsgJson) {
        msgJson = mMsgJson;
    }
    
    public void setTopicId(int mTopicId) {
        topicId = mTopicId;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used rather than writeLong because the id may be null. writeValue stores a
        // type tag with the value, so readValue can return either null or a Long.
        dest.writeValue(this.id);
        dest.writeString(this.msgJson);
        dest.writeLong(this.chatTime);
        dest.writeInt(this.aiType);
        dest.writeInt(this.topicId);
    }
    
    public void readFromParcel(Parcel source) {
        // The cast matches the Long written by writeValue. This read and the four after it must
        // keep writeToParcel's order.
        this.id = (Long) source.readValue(Long.class.getClassLoader());
        this.msgJson = source.readString();
        this.chatTime = source.readLong();
        this.aiType = source.readInt();
        this.topicId = source.readInt();
    }
    
    public GotChatHistoryBean(Parcel in) {
        // Reads the same fields in the same order as readFromParcel; CREATOR calls this
        // constructor.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.msgJson = in.readString();
        this.chatTime = in.readLong();
        this.aiType = in.readInt();
        this.topicId = in.readInt();
    }
    
    /**
     * Android finds this field by name when it unparcels the object, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Parcelable.Creator<GotChatHistoryBean> CREATOR =
            new Parcelable.Creator<GotChatHistoryBean>() {
                @Override
                public GotChatHistoryBean createFromParcel(Parcel source) {
                    return new GotChatHistoryBean(source);
                }
                
                @Override
                public GotChatHistoryBean[] newArray(int size) {
                    return new GotChatHistoryBean[size];
                }
            };
}
