package kr.co.talremex.caromscoreboard;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
