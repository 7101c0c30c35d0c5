// A plain stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging,
// FirebaseMessaging): the push service cannot be reached here. Only the members the app calls.
// getToken() completes with this device's token, made once (a random UUID) and kept in a file in
// the platform's temporary directory (on Android, the app's cache directory), so it stays the same
// for the device until that file is cleared. The Task is the served play-services-tasks one.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final String TOKEN_FILE = "com.google.firebase.messaging.token";

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        File file = new File(System.getProperty("java.io.tmpdir"), TOKEN_FILE);
        try {
            if (file.isFile()) {
                String kept = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
                if (!kept.isEmpty()) {
                    return Tasks.forResult(kept);
                }
            }
            String token = UUID.randomUUID().toString();
            Files.write(file.toPath(), token.getBytes(StandardCharsets.UTF_8));
            return Tasks.forResult(token);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
