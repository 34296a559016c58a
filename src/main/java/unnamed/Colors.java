/*
 * Exposes two color resource ids from the app's R class as constants.
 */
package unnamed;

import free.chatgpt.aichat.bot.gpt3.R;

public class Colors {
    public static final int chat_statusbar_theme = R.color.chat_statusbar_theme;
    public static final int chat_home_bom_01 = R.color.chat_home_bom_01;
}
