/*
 * Immutable request description generated by AutoValue: source, action, duration, timestamp, an
 * optional version code and a string-to-string parameter map. The builder's put methods store
 * typed values as strings, and the getters below parse them back.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 通信请求参数实体
 */
@AutoValue
public abstract class RequestParams {
    public static RequestParamsBuilder builder() {
        // Seeds an empty HashMap so putString, putInt and putLong can write into getParams right
        // away.
        return new AutoValue_RequestParams.Builder()
                .setParams(new HashMap<>());
    }

    public abstract RequestSource getSource();

    public abstract String getAction();

    public abstract long getDuration();

    public abstract long getTimestamp();

    @Nullable
    public abstract Integer getVersionCode();

    public abstract Map<String, String> getParams();

    public final String getString(String key) {
        String value = getParams().get(key);
        // A missing key returns an empty string instead of null.
        return value == null ? "" : value;
    }

    public final int getInt(String key) {
        String value = getParams().get(key);
        // A missing key gives 0, and a stored value that is not a number throws
        // NumberFormatException. Example: putInt with page and 3 stores the string 3, which reads
        // back as 3.
        return value == null ? 0 : Integer.valueOf(value);
    }

    public final long getLong(String key) {
        String value = getParams().get(key);
        return value == null ? 0 : Long.valueOf(value);
    }

    public final Map<String, String> getUnmodifiableMap() {
        // Read-only view over the same map, not a copy.
        return Collections.unmodifiableMap(getParams());
    }

    /**
     * The parameter map is copied, so puts on the new builder leave this instance unchanged.
     */
    public RequestParamsBuilder toBuilder() {
        return new AutoValue_RequestParams.Builder()
                .setAction(getAction())
                .setVersionCode(getVersionCode())
                .setSource(getSource())
                .setTimestamp(getTimestamp())
                .setDuration(getDuration())
                .setParams(new HashMap<>(getParams()));
    }

    @AutoValue.Builder
    public static abstract class RequestParamsBuilder {
        public abstract RequestParamsBuilder setSource(RequestSource source);

        public abstract RequestParamsBuilder setAction(String action);

        public abstract RequestParamsBuilder setDuration(long duration);

        public abstract RequestParamsBuilder setTimestamp(long timestamp);

        public abstract RequestParamsBuilder setVersionCode(Integer versionCode);

        public abstract RequestParamsBuilder setParams(Map<String, String> params);

        public final RequestParamsBuilder putString(String key, String value) {
            getParams().put(key, value);
            return this;
        }

        public final RequestParamsBuilder putInt(String key, int value) {
            getParams().put(key, String.valueOf(value));
            return this;
        }

        public final RequestParamsBuilder putLong(String key, long value) {
            getParams().put(key, String.valueOf(value));
            return this;
        }

        public abstract Map<String, String> getParams();

        /**
         * AutoValue's build throws IllegalStateException if any property other than the nullable
         * version code was never set.
         */
        public abstract RequestParams build();
    }
}
