/*
 * Registry of Firebase encoders per class; the self-referencing type T lets each register call
 * return the concrete registry, so registrations can be chained.
 */
package encoders;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

public interface EncoderRegistry<T extends EncoderRegistry<T>> {
    /**
     * 注册编码器
     */
    @NonNull
    <U> T registerEncoder(@NonNull Class<U> type, @NonNull ObjectEncoder<? super U> encoder);

    /**
     * 注册数据编码器
     */
    @NonNull
    <U> T registerDataEncoder(@NonNull Class<U> type, @NonNull ValueEncoder<? super U> dataEncoder);
}
