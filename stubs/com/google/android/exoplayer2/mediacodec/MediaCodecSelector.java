// Stand-in for ExoPlayer 2.18's MediaCodecSelector (a player engine that is not rebuilt): picks decoders for a MIME
// type. Nothing is decoded here, so the default selector offers no decoder.
package com.google.android.exoplayer2.mediacodec;

import java.util.Collections;
import java.util.List;

public interface MediaCodecSelector {

    MediaCodecSelector DEFAULT = (mimeType, requiresSecureDecoder, requiresTunnelingDecoder) -> Collections.emptyList();

    List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder)
            throws MediaCodecUtil.DecoderQueryException;
}
