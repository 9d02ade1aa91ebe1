// Stand-in for the audio recorder's settings.
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {
    private int sampleRate = 16000;

    public enum RecordFormat {
        MP3
    }

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * The encoding is dropped, unlike the recorder library, which keeps it.
     */
    public RecordConfig setEncodingConfig(int encoding) {
        return this;
    }
}
