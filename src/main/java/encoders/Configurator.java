package encoders;

import androidx.annotation.NonNull;

/**
 * 编码器配置器
 */
public interface Configurator {

    /**
     * 配置编码器
     */
    void configure(@NonNull EncoderRegistry<?> registry);
}
