// Part of the stand-in for the LanSo video SDK (not served by a registry): runs Debian's ffmpeg and ffprobe.
package com.lansosdk.videoeditor;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ffmpeg {

    /**
     * Runs ffmpeg with the arguments; true when it ends well.
     */
    public static boolean run(String... args) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error"));
        command.addAll(Arrays.asList(args));
        return exec(command) != null;
    }

    /**
     * Runs ffprobe and returns what it printed, or null when it failed.
     */
    public static String probe(String... args) {
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        command.addAll(Arrays.asList(args));
        return exec(command);
    }

    static String exec(List<String> command) {
        try {
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String out;
            try (InputStream in = process.getInputStream()) {
                out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            return process.waitFor() == 0 ? out : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
