package unnamed;

/**
 * A dependency ChatModelFactory hands to ChatModel.
 */
public class ChatRepository {
}
