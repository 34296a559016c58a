package unnamed;

/**
 * EventBus payload: what happened, and an optional value (a count, a tab number).
 */
public class ChatEvent<T> {

    /**
     * One constant per event; the other names screens use for the same event point at it, so
     * comparing with == matches whichever name was posted.
     */
    public enum AppEventType {
        // data: the free uses left (Integer)
        FREE_COUNT_CHANGED,
        // data: the home tab chosen, 1 to 4 (Integer)
        TAB_SELECTED,
        // the paid state changed; read AppConfig.isVip
        VIP_CHANGED,
        TYPE_REFRESH,
        PAY_RESULT,
        HIDE_AD_ITEMS,
        SHOW_ADS;

        public static final AppEventType SAVE_CHAT_FREE_NUM = FREE_COUNT_CHANGED;
        public static final AppEventType CHAT_SEND_MSG_NUM = FREE_COUNT_CHANGED;
        public static final AppEventType CHAT_TIMES_REST = FREE_COUNT_CHANGED;
        public static final AppEventType FREE_NUM = FREE_COUNT_CHANGED;
        public static final AppEventType FREE_NUM_CHANGED = FREE_COUNT_CHANGED;
        public static final AppEventType REWARD_COUNT = FREE_COUNT_CHANGED;

        public static final AppEventType STATE_CHANGED = TAB_SELECTED;
        public static final AppEventType STATUS_CHANGED = TAB_SELECTED;
        public static final AppEventType VALUE_CHANGED = TAB_SELECTED;
        public static final AppEventType POSITION_CHANGED = TAB_SELECTED;

        public static final AppEventType VIP_STATUS = VIP_CHANGED;
        public static final AppEventType REFRESH_TEXT_UI = VIP_CHANGED;
        public static final AppEventType SUB_STATUS_CHANGED = VIP_CHANGED;
        public static final AppEventType PAY_SUB_SUCCESS = VIP_CHANGED;
        public static final AppEventType BILL_STATE_UPDATE = VIP_CHANGED;
        public static final AppEventType NO_AD = VIP_CHANGED;
        public static final AppEventType SUB_STATUS = VIP_CHANGED;
        public static final AppEventType CHAT_REMOVE_FLOAT_BOTTOM_AD = VIP_CHANGED;
    }

    /**
     * Some screens' names for the same event types.
     */
    public interface Type {
        AppEventType CHAT_FREE_NUM = AppEventType.FREE_COUNT_CHANGED;
        AppEventType NO_AD = AppEventType.VIP_CHANGED;
        AppEventType VALUE_CHANGED = AppEventType.TAB_SELECTED;
        AppEventType REFRESH = AppEventType.TYPE_REFRESH;
    }

    private final AppEventType type;
    private final T data;

    public ChatEvent(AppEventType type) {
        this(type, null);
    }

    public ChatEvent(AppEventType type, T data) {
        this.type = type;
        this.data = data;
    }

    public AppEventType getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public T getValue() {
        return data;
    }
}
