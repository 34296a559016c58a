/*
 * Read-only bean shaped like the reply JSON. A reader walks getData().getResult().getChoices(),
 * then each choice's getMessage().getContent(), to reach the reply text.
 */
package free.chatgpt.aichat.bot.gpt3.chat_bean;

import java.util.List;

/**
 * Answer to a chat request: error_code (200 ok, 100 refused) and data.result.choices, each choice
 * holding a message with its content.
 */
public class GotChatBean37 {
    /**
     * Gson fills the fields from JSON keys of the same name, so renaming a field breaks parsing.
     * Any nested level is null when its key is absent, so each step of the getter chain can return
     * null.
     */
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
                private MessageBean message;

                public MessageBean getMessage() {
                    return message;
                }

                public static class MessageBean {
                    private String content;

                    public String getContent() {
                        return content;
                    }
                }
            }
        }
    }
}
