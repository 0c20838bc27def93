/*
 * Builds the video option for GDT self-rendered video ads: autoplay policy 0 and the given mute
 * flag, the same option the native loader builds for express ads.
 */
package cn.jiguang.jgssp.adapter.gdt.util;

import com.qq.e.ads.cfg.VideoOption;

public class GdtVideoOptionBuilder {

    public static VideoOption build(boolean mute) {
        return new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(mute)
                .build();
    }
}
