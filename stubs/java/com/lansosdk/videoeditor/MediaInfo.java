// Stand-in for the LanSo video SDK's MediaInfo: reads a media file's streams with ffprobe.
package com.lansosdk.videoeditor;

public class MediaInfo {
    private final String path;
    public int vWidth;
    public int vHeight;
    /**
     * Frames per second and length in seconds of the video stream.
     */
    public float vFrameRate;
    public float vDuration;
    private boolean haveVideo;
    private boolean haveAudio;

    public MediaInfo(String path) {
        this.path = path;
    }

    /**
     * False when the file cannot be read as media.
     */
    public boolean prepare() {
        if (path == null) {
            return false;
        }
        String out = Ffmpeg.probe("-show_entries", "stream=codec_type,width,height,avg_frame_rate:format=duration",
                "-of", "default=nw=1", path);
        if (out == null) {
            return false;
        }
        boolean video = false;
        for (String line : out.split("\n")) {
            String[] pair = line.trim().split("=", 2);
            if (pair.length < 2 || pair[1].equals("N/A")) {
                continue;
            }
            switch (pair[0]) {
                case "codec_type":
                    video = pair[1].equals("video");
                    haveVideo |= video;
                    haveAudio |= pair[1].equals("audio");
                    break;
                case "width":
                    vWidth = video ? Integer.parseInt(pair[1]) : vWidth;
                    break;
                case "height":
                    vHeight = video ? Integer.parseInt(pair[1]) : vHeight;
                    break;
                case "avg_frame_rate":
                    String[] rate = pair[1].split("/");
                    if (video && rate.length == 2 && !rate[1].equals("0")) {
                        vFrameRate = Float.parseFloat(rate[0]) / Float.parseFloat(rate[1]);
                    }
                    break;
                case "duration":
                    vDuration = Float.parseFloat(pair[1]);
                    break;
                default:
                    break;
            }
        }
        return haveVideo || haveAudio;
    }

    public boolean isHaveVideo() {
        return haveVideo;
    }

    public boolean isHaveAudio() {
        return haveAudio;
    }
}
