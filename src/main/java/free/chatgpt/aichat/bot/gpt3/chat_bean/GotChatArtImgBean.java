/*
 * Holds a list of image items together with an int nextCursor, and can be passed through a Parcel.
 * writeToParcel writes the list first and the cursor second, and both readFromParcel and the
 * Parcel constructor read them back in that order. CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package free.chatgpt.aichat.bot.gpt3.chat_bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GotChatArtImgBean implements Parcelable {
    private int nextCursor;
    /**
     * Stays null until setItems runs or a Parcel read fills it. setItems keeps the caller's list
     * reference, not a copy.
     */
    private List<ItemsBean> items;
    
    public GotChatArtImgBean() {
    }
    
    public List<ItemsBean> getItems() {
        return items;
    }
    
    public int getNextCursor() {
        return nextCursor;
    }
    
    public void setItems(List<ItemsBean> mItems) {
        items = mItems;
    }
    
    public void setNextCursor(int mNextCursor) {
        nextCursor = mNextCursor;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For a null list, writeList writes -1 as the count, and readList then adds nothing. A
        // null items field therefore comes back as an empty list.
        dest.writeList(this.items);
        dest.writeInt(this.nextCursor);
    }
    
    public void readFromParcel(Parcel source) {
        // A fresh list is needed because readList appends to the list it is given. Reusing the old
        // list would add the parcelled items after any items already there.
        this.items = new ArrayList<ItemsBean>();
        // Parcel passes this class loader on to resolve the class of each item it reads back.
        source.readList(this.items, ItemsBean.class.getClassLoader());
        this.nextCursor = source.readInt();
    }
    
    public GotChatArtImgBean(Parcel in) {
        // Same steps as readFromParcel, so CREATOR and an in-place read produce identical state.
        this.items = new ArrayList<ItemsBean>();
        in.readList(this.items, ItemsBean.class.getClassLoader());
        this.nextCursor = in.readInt();
    }
    
    public static final Parcelable.Creator<GotChatArtImgBean> CREATOR = new Parcelable.Creator<GotChatArtImgBean>() {
        @Override
        public GotChatArtImgBean createFromParcel(Parcel source) {
            return new GotChatArtImgBean(source);
        }
        
        @Override
        public GotChatArtImgBean[] newArray(int size) {
            return new GotChatArtImgBean[size];
        }
    };
    
    /**
     * Holds a single image_url string. Serializable, so writeList can parcel the items.
     */
    public static class ItemsBean implements java.io.Serializable {
        private String image_url;
        
        public String getImage_url() {
            return image_url;
        }
        
        public void setImage_url(String mImage_url) {
            image_url = mImage_url;
        }
    }
}
