/*
 * Immutable snapshot of what the player screen shows: the progress values, the duration texts, the
 * item name, the image and audio resource ids, a loading value and whether playback is on.
 * Instances compare, hash and print by value over all nine fields. copy derives a new snapshot
 * from an existing one and uses a bitmask to choose, field by field, whether to keep the old value
 * or take the argument.
 */
package app.ringtone.player;

import com.google.android.gms.internal.ads.Bo;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerUiState {
    public final float playerProgress;
    public final float maxProgress;
    public final String totalDuration;
    public final String playedDuration;
    public final String name;
    public final int imgResId;
    public final int audioResId;
    public final int loading;
    public final boolean isPlaying;

    public PlayerUiState(float playerProgress, float maxProgress, String totalDuration, String playedDuration, String name, int imgResId, int audioResId, int loading, boolean isPlaying) {
        // The three strings must be non-null; a null throws before any field is set.
        Intrinsics.checkNotNullParameter(totalDuration, "totalDuration");
        Intrinsics.checkNotNullParameter(playedDuration, "playedDuration");
        Intrinsics.checkNotNullParameter(name, "name");
        this.playerProgress = playerProgress;
        this.maxProgress = maxProgress;
        this.totalDuration = totalDuration;
        this.playedDuration = playedDuration;
        this.name = name;
        this.imgResId = imgResId;
        this.audioResId = audioResId;
        this.loading = loading;
        this.isPlaying = isPlaying;
    }

    // Each set bit in flag keeps the current state's value instead of the given argument.
    public static PlayerUiState copy(
            PlayerUiState uiState,
            float playerProgress,
            float maxProgress,
            String totalDuration,
            String playedDuration,
            String name,
            int imgResId,
            int loading,
            boolean isPlaying,
            int flag
    ) {
        // Example: flag 79 sets bits 1, 2, 4, 8 and 64, so both progress values and both duration
        // texts are kept, while name, image id, loading and isPlaying come from the arguments.
        if ((flag & 1) != 0) {
            playerProgress = uiState.playerProgress;
        }

        if ((flag & 2) != 0) {
            maxProgress = uiState.maxProgress;
        }

        if ((flag & 4) != 0) {
            totalDuration = uiState.totalDuration;
        }

        if ((flag & 8) != 0) {
            playedDuration = uiState.playedDuration;
        }

        if ((flag & 16) != 0) {
            name = uiState.name;
        }

        if ((flag & 32) != 0) {
            imgResId = uiState.imgResId;
        }

        // There is no audioResId argument, so it is always carried over from uiState and bit 64
        // has no effect.
        int audioResId = uiState.audioResId;

        if ((flag & 128) != 0) {
            loading = uiState.loading;
        }

        if ((flag & 256) != 0) {
            isPlaying = uiState.isPlaying;
        }

        // Throws if uiState is null; when a flag bit is clear, a null string argument fails the
        // checks below.
        uiState.getClass();
        Intrinsics.checkNotNullParameter(totalDuration, "totalDuration");
        Intrinsics.checkNotNullParameter(playedDuration, "playedDuration");
        Intrinsics.checkNotNullParameter(name, "name");
        return new PlayerUiState(playerProgress, maxProgress, totalDuration, playedDuration, name, imgResId, audioResId, loading, isPlaying);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerUiState)) {
            return false;
        }

        PlayerUiState uiState = (PlayerUiState) obj;
        // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
        if (Float.compare(this.playerProgress, uiState.playerProgress) != 0) {
            return false;
        }
        if (Float.compare(this.maxProgress, uiState.maxProgress) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalDuration, uiState.totalDuration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playedDuration, uiState.playedDuration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, uiState.name)) {
            return false;
        }
        if (this.imgResId != uiState.imgResId) {
            return false;
        }
        if (this.audioResId != uiState.audioResId) {
            return false;
        }
        if (this.loading != uiState.loading) {
            return false;
        }
        return this.isPlaying == uiState.isPlaying;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in with a multiplier of 31, in the same order that equals compares
        // them, and adds isPlaying last without a further multiply.
        int hash = Float.hashCode(this.playerProgress) * 31;
        int withMaxProgress = (Float.hashCode(this.maxProgress) + hash) * 31;
        int withTotalDuration = Bo.i(this.totalDuration, withMaxProgress, 31);
        int withPlayedDuration = Bo.i(this.playedDuration, withTotalDuration, 31);
        int withName = Bo.i(this.name, withPlayedDuration, 31);
        int withImgResId = Bo.w(this.imgResId, withName, 31);
        int withAudioResId = Bo.w(this.audioResId, withImgResId, 31);
        int withLoading = Bo.w(this.loading, withAudioResId, 31);
        return Boolean.hashCode(this.isPlaying) + withLoading;
    }

    @Override
    public final String toString() {
        // The output starts with UiState rather than the class name.
        StringBuilder builder = new StringBuilder("UiState(playerProgress=");
        builder.append(this.playerProgress);
        builder.append(", maxProgress=");
        builder.append(this.maxProgress);
        builder.append(", totalDuration=");
        builder.append((Object) this.totalDuration);
        builder.append(", playedDuration=");
        builder.append((Object) this.playedDuration);
        builder.append(", name=");
        builder.append((Object) this.name);
        builder.append(", imgResId=");
        builder.append(this.imgResId);
        builder.append(", audioResId=");
        builder.append(this.audioResId);
        builder.append(", loading=");
        builder.append(this.loading);
        builder.append(", isPlaying=");
        builder.append(this.isPlaying);
        builder.append(')');
        return builder.toString();
    }
}
