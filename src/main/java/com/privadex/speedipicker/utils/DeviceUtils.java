package com.privadex.speedipicker.utils;

import java.io.File;

public class DeviceUtils {

    private static File file = new File("/system/app/Superuser.apk");

    /**
     * Reports rooted if either the superuser APK exists or the which-su command can be launched.
     */
    public static boolean isDeviceRooted() {
        boolean isRooted = file.exists();

        boolean canExecute = canExecuteCommand("/system/xbin/which su");

        return isRooted || canExecute;
    }

    /**
     * Returns true as soon as the process starts. Its exit code and output are never read.
     */
    private static boolean canExecuteCommand(String command){
        boolean executedSuccessfully;
        try {
            Runtime.getRuntime().exec(command);
            executedSuccessfully = true;
        }
        catch (Exception e){
            executedSuccessfully = false;
        }

        return executedSuccessfully;
    }
}
