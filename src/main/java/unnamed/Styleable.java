/*
 * Re-exposes the app's TalkRatingBar attribute array under this package.
 */
package unnamed;

import free.chatgpt.aichat.bot.gpt3.R;

public class Styleable {
    public static final int[] TalkRatingBar = R.styleable.TalkRatingBar;
}
