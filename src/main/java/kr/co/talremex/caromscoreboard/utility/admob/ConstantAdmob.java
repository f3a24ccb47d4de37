/*
 * Holds the AdMob ad unit ID as a public constant for ad setup code.
 */
package kr.co.talremex.caromscoreboard.utility.admob;

public class ConstantAdmob {

    //**********************************
    // 광고 단위 ID
    //**********************************
    public final static String AD_UNIT_ID_01 = "ca-app-pub-0000000000000000/0000000000";
}
