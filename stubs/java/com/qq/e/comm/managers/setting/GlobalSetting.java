// Stand-in for the Tencent GDT ad SDK: global settings, kept as given.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {
    private static Map<String, Boolean> sAgreeReadPrivacyInfo;
    private static Map<String, String> sExtraUserData;
    private static int sPersonalizedState;

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        sAgreeReadPrivacyInfo = info;
    }

    public static void setExtraUserData(Map<String, String> data) {
        sExtraUserData = data;
    }

    public static void setPersonalizedState(int state) {
        sPersonalizedState = state;
    }
}
