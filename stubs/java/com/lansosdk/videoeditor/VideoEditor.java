// Stand-in for the LanSo video SDK's VideoEditor: each edit is done by Debian's ffmpeg into a new file of the
// cache folder (java.io.tmpdir, which Android sets to the app's cache); it returns that path, or null when ffmpeg fails.
package com.lansosdk.videoeditor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoEditor {

    /**
     * Runs ffmpeg on the arguments, re-encoding into a new MP4 that it names last.
     */
    static String edit(String... args) {
        try {
            File out = File.createTempFile("edit", ".mp4");
            List<String> command = new ArrayList<>(Arrays.asList(args));
            command.addAll(Arrays.asList("-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac", out.getPath()));
            if (Ffmpeg.run(command.toArray(new String[0]))) {
                return out.getPath();
            }
            out.delete();
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    public String executeCutVideo(String videoPath, float startS, float durationS) {
        return edit("-ss", String.valueOf(startS), "-i", videoPath, "-t", String.valueOf(durationS));
    }

    /**
     * Reverses the picture and the sound.
     */
    public String executeAVReverse(String videoPath) {
        return edit("-i", videoPath, "-vf", "reverse", "-af", "areverse");
    }

    public String executeVideoMirrorH(String videoPath) {
        return edit("-i", videoPath, "-vf", "hflip");
    }

    public String executeVideoMirrorV(String videoPath) {
        return edit("-i", videoPath, "-vf", "vflip");
    }

    /**
     * Joins the clips in order, each scaled to the first clip's size; with keepAudio, and when every
     * clip has sound, the sound is joined too.
     */
    public String executeConcatDiffentMp4(ArrayList<String> videos, boolean keepAudio) {
        MediaInfo first = new MediaInfo(videos.get(0));
        if (!first.prepare()) {
            return null;
        }
        boolean audio = keepAudio;
        for (String video : videos) {
            MediaInfo info = new MediaInfo(video);
            audio &= info.prepare() && info.isHaveAudio();
        }
        List<String> args = new ArrayList<>();
        StringBuilder filter = new StringBuilder();
        StringBuilder inputs = new StringBuilder();
        for (int i = 0; i < videos.size(); i++) {
            args.addAll(Arrays.asList("-i", videos.get(i)));
            filter.append("[").append(i).append(":v]scale=").append(first.vWidth).append(":").append(first.vHeight)
                    .append(",setsar=1,fps=").append(first.vFrameRate).append("[v").append(i).append("];");
            inputs.append("[v").append(i).append("]").append(audio ? "[" + i + ":a]" : "");
        }
        filter.append(inputs).append("concat=n=").append(videos.size()).append(":v=1:a=").append(audio ? 1 : 0);
        args.addAll(Arrays.asList("-filter_complex", filter.toString()));
        return edit(args.toArray(new String[0]));
    }

    /**
     * Turns the picture clockwise by the angle in degrees.
     */
    public String executeRotateAngle(String videoPath, float angle) {
        int turn = Math.round(angle) % 360;
        String filter = turn == 90 ? "transpose=1" : turn == 180 ? "hflip,vflip" : turn == 270 ? "transpose=2"
                : "rotate=" + angle + "*PI/180";
        return edit("-i", videoPath, "-vf", filter);
    }

    /**
     * Plays the video speed times as fast, the sound too.
     */
    public String executeAdjustVideoSpeed(String videoPath, float speed) {
        StringBuilder tempo = new StringBuilder();
        float rest = speed;
        for (; rest < 0.5f; rest /= 0.5f) {
            tempo.append("atempo=0.5,");
        }
        tempo.append("atempo=").append(rest);
        return edit("-i", videoPath, "-filter:v", "setpts=PTS/" + speed, "-filter:a", tempo.toString());
    }

    /**
     * Lays the picture over the video at x,y from startS to endS seconds.
     */
    public String executeAddPitureAtXYTime(String videoPath, String picturePath, int x, int y, float startS, float endS) {
        return edit("-i", videoPath, "-i", picturePath, "-filter_complex",
                "[0:v][1:v]overlay=" + x + ":" + y + ":enable='between(t," + startS + "," + endS + ")'");
    }
}
