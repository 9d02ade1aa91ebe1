// Stand-in for the LanSo video SDK's AudioEditor: mixes sound into a video with Debian's ffmpeg.
package com.lansosdk.videoeditor;

public class AudioEditor {

    /**
     * The video with its own sound at videoVolume mixed with the audio at audioVolume (0 drops a
     * sound); the new file's path, or null when ffmpeg fails.
     */
    public String executeVideoMergeAudio(String videoPath, String audioPath, float videoVolume, float audioVolume) {
        MediaInfo info = new MediaInfo(videoPath);
        String mix = info.prepare() && info.isHaveAudio()
                ? "[0:a]volume=" + videoVolume + "[a0];[1:a]volume=" + audioVolume + "[a1];[a0][a1]amix=inputs=2:duration=longest[a]"
                : "[1:a]volume=" + audioVolume + "[a]";
        return VideoEditor.edit("-i", videoPath, "-i", audioPath, "-filter_complex", mix, "-map", "0:v", "-map", "[a]");
    }
}
