package free.chatgpt.aichat.bot.gpt3;

import com.chat.mvp.chat_base.ChatBaseApplication;

/**
 * The app's Application, registered in the manifest. All of its work is in ChatBaseApplication.
 */
public class ChatApplication extends ChatBaseApplication {
}
