/*
 * Ad placements, each tied to an ad unit id, a string key and an integer type; fromChatKey maps a
 * key back to its constant.
 */
package unnamed;

import androidx.annotation.Nullable;

public enum ChatAdType {
    CHAT_NATIVE_AD("", "CHAT_NATIVE_AD", 1),
    CHAT_INSERT_AD("YOUR_INSERT_AD_UNIT_ID", "CHAT_INSERT_AD", 2),
    CHAT_OPEN_SPLASH("YOUR_OPEN_SPLASH_AD_UNIT_ID", "CHAT_OPEN_SPLASH", 3),
    /**
     * Type numbers do not follow declaration order: the reward constant uses 5 and the banner
     * constant, declared after it, uses 4.
     */
    CHAT_REWARD_AD("YOUR_REWARD_AD_UNIT_ID", "CHAT_REWARD_AD", 5),
    CHAT_BANNER_AD("YOUR_BANNER_AD_UNIT_ID", "CHAT_BANNER_AD", 4);

    private String chatAdUnitId;
    private String chatKey;
    private final int chatType;

    ChatAdType(String chatAdUnitId, String chatKey, int type) {
        this.chatAdUnitId = chatAdUnitId;
        this.chatKey = chatKey;
        this.chatType = type;
    }

    @Nullable
    public static ChatAdType fromChatKey(String chatKey) {
        // Linear scan over all constants; an unmatched or null key yields null, since equals with
        // a null argument returns false.
        for (ChatAdType type : ChatAdType.values()) {
            if (type.chatKey.equals(chatKey)) {
                return type;
            }
        }
        return null;
    }

    public String getAdUnitId() {
        return chatAdUnitId;
    }

    public String getChatKey() {
        return chatKey;
    }

    public int getChatType() {
        return chatType;
    }
}
