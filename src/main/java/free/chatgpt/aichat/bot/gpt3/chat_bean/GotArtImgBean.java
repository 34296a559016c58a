/*
 * Holds an int cover value and five strings, and can be passed through an Android Parcel.
 * writeToParcel, readFromParcel and the Parcel constructor all use one fixed order: the cover int
 * first, then title, doc, num, example1 and example2 as strings. CREATOR rebuilds instances
 * through the Parcel constructor, as Parcelable requires. The four-argument constructor leaves
 * both example fields null.
 */
package free.chatgpt.aichat.bot.gpt3.chat_bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GotArtImgBean implements Parcelable {
    private int artCover;
    private String artTitle;
    private String artDoc;
    private String artNum;
    private String example1;
    private String example2;
    /**
     * example1 and example2 stay null here. writeString accepts null and readString gives null
     * back for it, so such an instance still survives a parcel round trip.
     */
    public GotArtImgBean(int artCover, String artTitle, String artDoc, String artNum) {
        this.artCover = artCover;
        this.artTitle = artTitle;
        this.artDoc = artDoc;
        this.artNum = artNum;
    }
    public int getArtCover() {
        return artCover;
    }
    
    public String getArtDoc() {
        return artDoc;
    }
    
    public String getArtNum() {
        return artNum;
    }
    
    public String getArtTitle() {
        return artTitle;
    }
    
    public String getExample1() {
        return example1;
    }
    
    public String getExample2() {
        return example2;
    }
    
    public void setArtCover(int mArtCover) {
        artCover = mArtCover;
    }
    
    public void setArtDoc(String mArtDoc) {
        artDoc = mArtDoc;
    }
    
    public void setArtNum(String mArtNum) {
        artNum = mArtNum;
    }
    
    public void setArtTitle(String mArtTitle) {
        artTitle = mArtTitle;
    }
    
    public void setExample1(String mExample1) {
        example1 = mExample1;
    }
    
    public void setExample2(String mExample2) {
        example2 = mExample2;
    }
    @Override
    public int describeContents() {
        // A result of 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values by position, not by name, so this order must match readFromParcel
        // and the Parcel constructor exactly. If two writeString calls were swapped, title and doc
        // would come back exchanged with no error.
        dest.writeInt(this.artCover);
        dest.writeString(this.artTitle);
        dest.writeString(this.artDoc);
        dest.writeString(this.artNum);
        dest.writeString(this.example1);
        dest.writeString(this.example2);
    }
    
    /**
     * Overwrites every field of an existing instance, reading in the same order as writeToParcel.
     * The parcel must be positioned at the start of this object's data.
     */
    public void readFromParcel(Parcel source) {
        this.artCover = source.readInt();
        this.artTitle = source.readString();
        this.artDoc = source.readString();
        this.artNum = source.readString();
        this.example1 = source.readString();
        this.example2 = source.readString();
    }

    public GotArtImgBean(int artCover, String artTitle, String artDoc, String artNum, String example1, String example2) {
        this.artCover = artCover;
        this.artTitle = artTitle;
        this.artDoc = artDoc;
        this.artNum = artNum;
        this.example1 = example1;
        this.example2 = example2;
    }

    /**
     * CREATOR uses this constructor, and its reads follow writeToParcel's order field for field.
     */
    public GotArtImgBean(Parcel in) {
        this.artCover = in.readInt();
        this.artTitle = in.readString();
        this.artDoc = in.readString();
        this.artNum = in.readString();
        this.example1 = in.readString();
        this.example2 = in.readString();
    }

    /**
     * Android finds this field by name when it unparcels the object, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<GotArtImgBean> CREATOR = new Creator<GotArtImgBean>() {
        @Override
        public GotArtImgBean createFromParcel(Parcel source) {
            return new GotArtImgBean(source);
        }

        @Override
        public GotArtImgBean[] newArray(int size) {
            return new GotArtImgBean[size];
        }
    };
}
