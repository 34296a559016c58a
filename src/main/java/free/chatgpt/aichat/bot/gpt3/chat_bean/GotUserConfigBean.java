/*
 * Holds a response made of a DataBean, an int error_code and a message string. DataBean carries a
 * record of string fields plus two int counters, requests and video_num. total_requests is a
 * String while requests is an int, so the two cannot be compared without parsing. Nothing here
 * parses or checks any field.
 */
package free.chatgpt.aichat.bot.gpt3.chat_bean;

public class GotUserConfigBean {
    /**
     * getData returns null until setData runs, so callers that read DataBean fields must handle
     * null.
     */
    private DataBean data;
    private int error_code;
    private String message;
    
    public DataBean getData() {
        return data;
    }
    
    public int getError_code() {
        return error_code;
    }
    
    public String getMessage() {
        return message;
    }
    
    public void setData(DataBean mData) {
        data = mData;
    }
    
    public void setError_code(int mError_code) {
        error_code = mError_code;
    }
    
    public void setMessage(String mMessage) {
        message = mMessage;
    }
    
    /**
     * DataBean is a static nested class, so it can be created without an instance of the outer
     * class.
     */
    public static class DataBean {
        private String id;
        private String phoneId;
        private String status;
        private String vip;
        /**
         * Defaults to 0 when it is never set, the same as video_num.
         */
        private int requests;
        private String total_requests;
        private String version;
        private String country;
        /**
         * ctime and utime are stored as raw strings and are never parsed into times here.
         */
        private String ctime;
        private String utime;
        private int video_num;
        
        public String getCountry() {
            return country;
        }
        
        public String getCtime() {
            return ctime;
        }
        
        public String getId() {
            return id;
        }
        
        public String getPhoneId() {
            return phoneId;
        }
        
        public int getRequests() {
            return requests;
        }
        
        public String getStatus() {
            return status;
        }
        
        public String getTotal_requests() {
            return total_requests;
        }
        
        public String getUtime() {
            return utime;
        }
        
        public String getVersion() {
            return version;
        }
        
        public int getVideo_num() {
            return video_num;
        }
        
        public String getVip() {
            return vip;
        }
        
        public void setCountry(String mCountry) {
            country = mCountry;
        }
        
        public void setCtime(String mCtime) {
            ctime = mCtime;
        }
        
        public void setId(String mId) {
            id = mId;
        }
        
        public void setPhoneId(String mPhoneId) {
            phoneId = mPhoneId;
        }
        
        public void setRequests(int mRequests) {
            requests = mRequests;
        }
        
        public void setStatus(String mStatus) {
            status = mStatus;
        }
        
        public void setTotal_requests(String mTotal_requests) {
            total_requests = mTotal_requests;
        }
        
        public void setUtime(String mUtime) {
            utime = mUtime;
        }
        
        public void setVersion(String mVersion) {
            version = mVersion;
        }
        
        public void setVideo_num(int mVideo_num) {
            video_num = mVideo_num;
        }
        
        public void setVip(String mVip) {
            vip = mVip;
        }
    }
}
