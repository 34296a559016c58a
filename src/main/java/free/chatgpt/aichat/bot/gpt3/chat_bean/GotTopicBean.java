/*
 * Groups topic entries under a type name. Each MessageBean holds display fields (the item type,
 * headImg, leftIcon, and the topic name, doc and EX strings) and request settings (model,
 * temperature, max_tokens, top_p, frequency_penalty and presence_penalty). MessageBean implements
 * MultiItemEntity from the imported adapter library, so a multi-type adapter calls getItemType to
 * choose a layout for each item. One constructor sets only itemType; the other sets id, the texts
 * and the settings but leaves itemType at 0.
 */
package free.chatgpt.aichat.bot.gpt3.chat_bean;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GotTopicBean {
    private String typeName;
    /**
     * Keeps the caller's list reference; neither the constructor nor the setter copies it.
     */
    private List<MessageBean> messageBeans;

    public GotTopicBean(String typeName, List<MessageBean> messageBeans) {
        this.typeName = typeName;
        this.messageBeans = messageBeans;
    }

    public List<MessageBean> getMessageBeans() {
        return messageBeans;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setMessageBeans(List<MessageBean> messageBeans) {
        this.messageBeans = messageBeans;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * MultiItemEntity requires getItemType. The adapter takes the value it returns as the view
     * type of the item.
     */
    public static class MessageBean implements MultiItemEntity {
        private int id;

        public double getFrequency_penalty() {
            return frequency_penalty;
        }

        public int getHeadImg() {
            return headImg;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns 0 unless the one-argument constructor or setItemType gave itemType a value.
         */
        public int getItemType() {
            return itemType;
        }

        public int getLeftIcon() {
            return leftIcon;
        }

        public int getMax_tokens() {
            return max_tokens;
        }

        public String getModel() {
            return model;
        }

        public double getPresence_penalty() {
            return presence_penalty;
        }

        public double getTemperature() {
            return temperature;
        }

        public double getTop_p() {
            return top_p;
        }

        public String getTopicDoc() {
            return topicDoc;
        }

        public String getTopicEX() {
            return topicEX;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setFrequency_penalty(double frequency_penalty) {
            this.frequency_penalty = frequency_penalty;
        }

        public void setHeadImg(int headImg) {
            this.headImg = headImg;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setLeftIcon(int leftIcon) {
            this.leftIcon = leftIcon;
        }

        public void setMax_tokens(int max_tokens) {
            this.max_tokens = max_tokens;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setPresence_penalty(double presence_penalty) {
            this.presence_penalty = presence_penalty;
        }

        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }

        public void setTop_p(double top_p) {
            this.top_p = top_p;
        }

        public void setTopicDoc(String topicDoc) {
            this.topicDoc = topicDoc;
        }

        public void setTopicEX(String topicEX) {
            this.topicEX = topicEX;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        private int itemType;
        private int headImg;
        private int leftIcon;
        private String topicName;
        private String topicDoc;
        private String topicEX;
        private String model;
        /**
         * The request settings are stored exactly as passed, with no range check. For example, a
         * temperature of 5.0 or a max_tokens of -1 is kept unchanged.
         */
        private double temperature;
        private int max_tokens;
        private double top_p;
        private double frequency_penalty;
        private double presence_penalty;
        /**
         * Sets only itemType. id, headImg, leftIcon and every numeric setting stay 0, and every
         * string stays null.
         */
        public MessageBean(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Sets id, the texts and the settings but leaves itemType, headImg and leftIcon at 0.
         * Every item built this way therefore reports type 0 to the adapter unless setItemType is
         * called.
         */
        public MessageBean(int id, String topicName, String topicDoc, String topicEX, String model, double temperature, int max_tokens, double top_p, double frequency_penalty, double presence_penalty) {
            this.id = id;
            this.topicName = topicName;
            this.topicDoc = topicDoc;
            this.topicEX = topicEX;
            this.model = model;
            this.temperature = temperature;
            this.max_tokens = max_tokens;
            this.top_p = top_p;
            this.frequency_penalty = frequency_penalty;
            this.presence_penalty = presence_penalty;
        }
    }
}
