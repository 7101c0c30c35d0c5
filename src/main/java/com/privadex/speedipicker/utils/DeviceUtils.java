package com.privadex.speedipicker.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class DeviceUtils {

    private static File file = new File("/system/app/Superuser.apk");

    /**
     * Reports rooted if either the superuser APK exists or the which-su command finds su.
     */
    public static boolean isDeviceRooted() {
        boolean isRooted = file.exists();

        boolean canExecute = canExecuteCommand("/system/xbin/which su");

        return isRooted || canExecute;
    }

    /**
     * Returns true when the command prints a line, as "which su" does only when su exists.
     */
    private static boolean canExecuteCommand(String command){
        boolean executedSuccessfully;
        try {
            Process process = Runtime.getRuntime().exec(command);
            executedSuccessfully = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null;
        }
        catch (Exception e){
            executedSuccessfully = false;
        }

        return executedSuccessfully;
    }
}
