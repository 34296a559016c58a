/*
 * Exposes two layout resource ids from the app's R class as constants.
 */
package unnamed;

import free.chatgpt.aichat.bot.gpt3.R;

public class Layouts {
    public static final int chat_layout_public_with_title = R.layout.chat_layout_public_with_title;
    public static final int chat_layout_public_frg_with_title = R.layout.chat_layout_public_frg_with_title;
}
