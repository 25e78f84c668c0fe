/*
 * Strips the sound from a video by copying the first video track's samples, unchanged and without
 * re-encoding, from a MediaExtractor into a MediaMuxer MP4 written at the VideoFile's file. Other
 * tracks are never selected, so they are dropped. On a failure both media objects are still
 * released.
 */
package app.audio;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import app.model.VideoFile;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Copies a video without its sound: the video track of the source goes unchanged into an MP4 at
 * the video's file.
 */
public class VideoMuter {
    public static void mute(String path, VideoFile video) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(path);
            int track = -1;
            MediaFormat format = null;
            // format keeps the matching track's format because the loop breaks on the first video
            // MIME type; with no match, track stays -1.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    track = i;
                    break;
                }
            }
            if (track < 0) {
                throw new IOException("No video track in " + path);
            }
            extractor.selectTrack(track);
            muxer = new MediaMuxer(video.file.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int out = muxer.addTrack(format);
            muxer.start();
            // Without KEY_MAX_INPUT_SIZE the buffer holds 1 << 20 = 1,048,576 bytes.
            int size = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1 << 20;
            ByteBuffer buffer = ByteBuffer.allocate(size);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // readSampleData returns -1 at the end of the stream, which ends the loop; each sample
            // is written with its time and flags, then the extractor advances.
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                info.offset = 0;
                info.presentationTimeUs = extractor.getSampleTime();
                // The extractor's sync flag has the muxer's key-frame value.
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(out, buffer, info);
                extractor.advance();
            }
            muxer.stop();
        } finally {
            // muxer is still null when the failure came before it was created.
            if (muxer != null) {
                muxer.release();
            }
            extractor.release();
        }
    }
}
