/*
 * The same envelope as the chat reply but one level shallower: the text sits directly on each
 * choice, read through getData().getResult().getChoices() and then getText().
 */
package free.chatgpt.aichat.bot.gpt3.chat_bean;

import java.util.List;

/**
 * Answer to a text completion: error_code (200 ok, 100 refused) and data.result.choices, each
 * choice holding its text.
 */
public class GotChatTopicBean37 {
    private int error_code;
    private DataBean data;

    public int getError_code() {
        return error_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            private List<ChoicesBean> choices;

            public List<ChoicesBean> getChoices() {
                return choices;
            }

            public static class ChoicesBean {
                /**
                 * Null when the choice has no text key. The choices list itself may be null or
                 * empty, so readers check it before indexing.
                 */
                private String text;

                public String getText() {
                    return text;
                }
            }
        }
    }
}
