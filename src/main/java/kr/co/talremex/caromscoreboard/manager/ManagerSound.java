package kr.co.talremex.caromscoreboard.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Single shared SoundPool wrapper. Init must be called before addSound, play or stopSound.
 */
public class ManagerSound {

    //----
    // 멤버 변수
    //----
    private static ManagerSound m_instance = null;
    private SoundPool m_soundPool;
    private HashMap<Integer, Integer> m_soundPoolMap;
    private HashMap<Integer, Integer> m_streamMap;
    private AudioManager m_audioManager;
    private Context m_activity;

    //-----
    // 생성자
    //-----
    private ManagerSound() {
    }

    //-----
    // 초기화
    //-----
    public void Init(Context context) {

        m_activity = context;

        // SoundPool 생성
        m_soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        m_soundPoolMap = new HashMap<Integer, Integer>();
        m_streamMap = new HashMap<Integer, Integer>();

        // 실제 디바이스의 볼륨 정보를 얻음
        m_audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    //------
    // 사운드 파일을 SoundPool에 추가
    //------
    public void addSound(int index, int soundID) {
        // load returns at once, and the sample may not be ready yet. Its id is stored under the
        // caller's index; reusing an index overwrites it.
        int id = m_soundPool.load(m_activity, soundID, 1);
        m_soundPoolMap.put(index, id);
        m_streamMap.put(index, 0);
    }

    //-----
    // 재생중인 Sound 중단 시킴
    //-----
    public void stopSound(int index) {
        // index must have been added, or unboxing the null lookup throws. Stops the stream that the
        // last play or playLoop of this index started; 0, before any play, stops nothing.
        m_soundPool.stop(m_streamMap.get(index));
    }

    //--------------------------------------------------------------
    // 재생 : IN : 사운드 인덱스
    //--------------------------------------------------------------
    public void play(int index) {
        /* 실제 디바이스의 볼륨 정보를 얻어옴 */
        float actualVolume = (float) m_audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);

        /* 최대 볼륨 정보를 얻어옴 */
        float maxVolume = (float) m_audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        /* 볼륨을 최대 볼륨으로 나눈다. */
        float volume = actualVolume / maxVolume;

        // Volume follows the device music stream, e.g. 7 of 15 gives about 0.47. Loop 0 plays once
        // at normal rate.
        m_streamMap.put(index, m_soundPool.play(m_soundPoolMap.get(index), volume, volume, 1, 0, 1f));
    }

    //----
    // 사운드 반복 재생
    //----
    public void playLoop(int index) {
        /* 실제 디바이스의 볼륨 정보를 얻어옴 */
        float actualVolume = (float) m_audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);

        /* 최대 볼륨 정보를 얻어옴 */
        float maxVolume = (float) m_audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        /* 볼륨을 최대 볼륨으로 나눈다. */
        float volume = actualVolume / maxVolume;

        // Loop -1 repeats until stopped.
        m_streamMap.put(index, m_soundPool.play(m_soundPoolMap.get(index), volume, volume, 1, -1, 1f));
    }

    //----
    // Singleton 생성
    //----
    public static ManagerSound getInstance() {
        // Lazy creation without synchronization; call from one thread.
        if (m_instance == null) {
            m_instance = new ManagerSound();
        }
        return m_instance;
    }


}
